// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// A splash ad: shown in the given container with a skip button, it dismisses itself after 5 seconds.
// Obfuscated names callers use: a() = isAdReady, b() = loadAd, c() = onDestroy.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    private static final int SHOW_SECONDS = 5;
    private final String placementId;
    private final ATSplashAdListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private boolean loading;
    private boolean ready;
    private boolean destroyed;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public boolean a() {
        return ready;
    }

    public void b() {
        if (loading || ready) {
            return;
        }
        loading = true;
        ATStandIn.post(() -> {
            loading = false;
            if (destroyed) {
                return;
            }
            AdError error = ATStandIn.check(placementId);
            if (error != null) {
                listener.onNoAdError(error);
                return;
            }
            ready = true;
            listener.onAdLoaded();
        });
    }

    public void show(Activity activity, final ViewGroup container) {
        if (!ready || destroyed || container == null) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, "Splash");
        final FrameLayout ad = new FrameLayout(activity);
        View creative = ATStandIn.creative(activity, placementId, "Splash");
        creative.setOnClickListener(v -> listener.onAdClick(info));
        ad.addView(creative);
        final TextView skip = new TextView(activity);
        skip.setTextColor(Color.WHITE);
        skip.setPadding(32, 32, 32, 32);
        ad.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final boolean[] dismissed = {false};
        final Runnable dismiss = () -> {
            if (dismissed[0] || destroyed) {
                return;
            }
            dismissed[0] = true;
            container.removeView(ad);
            listener.onAdDismiss(info);
        };
        skip.setOnClickListener(v -> dismiss.run());
        listener.onAdShow(info);
        for (int left = SHOW_SECONDS; left >= 0; left--) {
            final int secondsLeft = left;
            ATStandIn.postDelayed(() -> {
                if (secondsLeft == 0) {
                    dismiss.run();
                } else {
                    skip.setText("跳过 " + secondsLeft);
                }
            }, (SHOW_SECONDS - left) * 1000L);
        }
    }

    /** Stops the ad: no more callbacks and no pending show. */
    public void c() {
        destroyed = true;
        ready = false;
    }
}
