// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: a mediated rewarded video for one ad unit. Loading answers on the main thread
// (an empty ad unit id fails); showing plays through at once: shown, completed, rewarded, closed.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private AdSlot slot;
    private boolean ready;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(final AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    callback.onRewardVideoLoadFail(new AdError(40006, "ad unit id is empty"));
                    return;
                }
                slot = adSlot;
                ready = true;
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        if (!ready || listener == null) {
            return;
        }
        ready = false;
        final AdSlot shown = slot;
        // Nothing is displayed: the callbacks run back to back with no click, skip or error, where
        // the SDK plays a real video.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(shown.rewardName, shown.rewardAmount));
                listener.onRewardedAdClosed();
            }
        });
    }

    public String getAdNetworkRitId() { return adUnitId; }
    /**
     * These are fixed values, not figures reported by a mediated network.
     */
    public String getPreEcpm() { return "0"; }
    public int getAdNetworkPlatformId() { return 1; }

    public void destroy() {
        ready = false;
        slot = null;
    }
}
