// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// A loaded native ad (NativeAd), named by callers only as h: y = setNativeEventListener,
// w = renderAdView(view, renderer), u = prepare(view, clickViews, layoutParams), q = onPause, r = onResume,
// h = destroy. Its video plays 15 s while the ad view is on screen and not paused.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

import java.util.List;

public class h {
    private static final int VIDEO_SECONDS = 15;
    private final Context context;
    private final com.anythink.nativead.unitgroup.api.a_2 material;
    private final ATAdInfo info;
    private e listener;
    private ATNativeAdView adView;
    private boolean impressed;
    private boolean paused;
    private boolean destroyed;
    private boolean ticking;
    private int played = -1;

    h(Context context, String placementId) {
        this.context = context;
        this.material = new com.anythink.nativead.unitgroup.api.a_2(context, placementId);
        this.info = new ATAdInfo(placementId, "Native");
    }

    public void y(e eventListener) {
        listener = eventListener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void w(ATNativeAdView view, b renderer) {
        if (destroyed || view == null || renderer == null) {
            return;
        }
        adView = view;
        View content = renderer.a(context, 0);
        view.removeAllViews();
        view.addView(content);
        renderer.b(content, material);
    }

    public void u(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        if (destroyed || view == null) {
            return;
        }
        adView = view;
        View.OnClickListener click = v -> {
            if (listener != null) listener.c(view, info);
        };
        if (clickViews == null || clickViews.isEmpty()) {
            view.setOnClickListener(click);
        } else {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(click);
            }
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!impressed && !destroyed) {
                    impressed = true;
                    if (listener != null) listener.e(view, info);
                }
                tick();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (view.isAttachedToWindow()) {
            impressed = true;
            if (listener != null) listener.e(view, info);
            tick();
        }
    }

    /** Advances the video one second at a time while the ad view is shown and the ad is not paused. */
    private void tick() {
        if (ticking || destroyed || paused || adView == null || !adView.isAttachedToWindow() || played >= VIDEO_SECONDS) {
            return;
        }
        ticking = true;
        if (played < 0) {
            played = 0;
            if (listener != null) listener.d(adView);
        }
        ATStandIn.postDelayed(() -> {
            ticking = false;
            if (destroyed || paused || adView == null || !adView.isAttachedToWindow()) {
                return;
            }
            played++;
            if (listener != null) listener.a(adView, played);
            if (played >= VIDEO_SECONDS) {
                if (listener != null) listener.b(adView);
            } else {
                tick();
            }
        }, 1000L);
    }

    public void q() {
        paused = true;
    }

    public void r() {
        paused = false;
        tick();
    }

    public void h() {
        destroyed = true;
        listener = null;
        adView = null;
    }
}
