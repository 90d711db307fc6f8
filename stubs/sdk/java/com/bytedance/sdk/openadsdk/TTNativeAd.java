// Stand-in for the Pangle (ByteDance open ad) SDK, which no registry serves: a self-rendered ad. Its view is a plain text line; registered views report clicks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    private final Context context;
    protected final AdSlot slot;
    private TextView adView;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public String getTitle() { return "Ad " + slot.codeId; }
    public String getDescription() { return "Sponsored"; }
    public String getButtonText() { return "Open"; }
    public String getSource() { return "Pangle"; }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public View getAdView() {
        if (adView == null && context != null) {
            adView = new TextView(context);
            adView.setText(getTitle());
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        final TTNativeAd ad = this;
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) { listener.onAdClicked(view, ad); }
                });
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (v != null) v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) { listener.onAdCreativeClick(view, ad); }
                });
            }
        }
        // onAdShow is posted at once whether or not the container is on screen, and the container
        // is not used; the SDK reports a show only once the ad is visible.
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() { listener.onAdShow(ad); }
        });
    }

    public void destroy() {
        adView = null;
    }
}
