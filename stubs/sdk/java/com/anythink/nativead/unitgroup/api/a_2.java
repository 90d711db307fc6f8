// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The native ad's material (CustomNativeAd), named by callers only as a_2: texts, images and a media view.
package com.anythink.nativead.unitgroup.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.ATStandIn;

public class a_2 {
    private final Context context;
    private final String placementId;
    private View mediaView;

    public a_2(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String getTitle() {
        return "广告 " + placementId;
    }

    public String getDescriptionText() {
        return "TopOn native ad for placement " + placementId;
    }

    public String getCallToActionText() {
        return "查看详情";
    }

    public String getAdFrom() {
        return "TopOn";
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    /** The ad's video view; one per ad, made on first use. */
    public View getAdMediaView(Object... args) {
        if (mediaView == null) {
            mediaView = ATStandIn.creative(context, placementId, "Native");
        }
        return mediaView;
    }
}
