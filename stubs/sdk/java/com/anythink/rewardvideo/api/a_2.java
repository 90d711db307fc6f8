// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The rewarded video ad (ATRewardVideoAd), named by callers only as a_2: k = setLocalExtra,
// j = setAdListener, h = load, f = isAdReady, l = show(activity, scenario). The video plays 15 s, then
// the reward is granted and the close button appears; closing ends the ad.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final long PLAY_MILLIS = 15000L;
    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private c listener;
    private boolean loading;
    private boolean ready;

    public a_2(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void k(Map<String, Object> extra) {
        if (extra != null) {
            localExtra.putAll(extra);
        }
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
                    listener.d(error);
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.c();
            }
        });
    }

    public void l(Activity activity, String scenario) {
        final c l = listener;
        final ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo");
        if (!ready || activity == null || activity.isFinishing()) {
            if (l != null) {
                l.i(new AdError("4001", "ad is not ready or the activity is gone"), info);
            }
            return;
        }
        ready = false;
        ATStandIn.showFullScreen(activity, placementId, "RewardedVideo", PLAY_MILLIS, new ATStandIn.FullScreenListener() {
            @Override
            public void onShow() {
                if (l != null) l.h(info);
            }

            @Override
            public void onPlayEnd() {
                if (l != null) {
                    l.f(info);
                    l.e(info);
                }
            }

            @Override
            public void onClick() {
                if (l != null) l.g(info);
            }

            @Override
            public void onClose() {
                if (l != null) l.b(info);
            }
        });
    }
}
