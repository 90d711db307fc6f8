// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The interstitial ad (ATInterstitial), named by callers only as a_2:
// j = setAdListener, h = load, f = isAdReady, k = show. It shows full screen until the user closes it.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

public class a_2 {
    private final String placementId;
    private c listener;
    private boolean loading;
    private boolean ready;

    public a_2(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void j(c adListener) {
        listener = adListener;
    }

    public boolean f() {
        return ready;
    }

    public void h() {
        if (loading || ready) {
            return;
        }
        loading = true;
        ATStandIn.post(() -> {
            loading = false;
            AdError error = ATStandIn.check(placementId);
            if (error != null) {
                if (listener != null) {
                    listener.g(error);
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.d();
            }
        });
    }

    public void k(Activity activity) {
        if (!ready || activity == null || activity.isFinishing()) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, "Interstitial");
        final c l = listener;
        ATStandIn.showFullScreen(activity, placementId, "Interstitial", 0, new ATStandIn.FullScreenListener() {
            @Override
            public void onShow() {
                if (l != null) l.h(info);
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onClick() {
                if (l != null) l.i(info);
            }

            @Override
            public void onClose() {
                if (l != null) l.f(info);
            }
        });
    }
}
