/*
 * Keeps a single static rewarded ad in current. preload replaces it based on its state and age,
 * then starts the new one with show, no listener and showLoading false, preferring the topon code
 * over the m code. show reuses an instance that is neither shown nor finished; otherwise it
 * destroys it and starts a new one, preferring the m code instead. When neither code is
 * configured, show reports a failed result to the listener on a later pass of the message loop.
 */
package com.obbevel.mygold.ad;

import android.app.Activity;
import android.os.Handler;

import com.google.common.base.Strings;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.utils.TimeUtil;

public class RewardAdManager {
    public static RewardAd current;
    public static long lastLoadTime = 0L;
    public static void preload(Activity activity) {
        boolean shouldLoad = false;
        if (current == null) {
            shouldLoad = true;
        } else if (current.isReady()) {
            // Example: with lastLoadTime 1,000,000 ms, a ready ad is kept until 4,600,000, while
            // one neither ready, shown nor finished can be replaced from 1,060,000.
            shouldLoad = TimeUtil.currentTimeMillis() >= (lastLoadTime + 1000*60*60);
        } else {
            // A finished ad is replaced, one on screen is kept, and any other ad is replaced once
            // a minute has passed since the last load.
            shouldLoad = current.isFinished() || (!current.isShown() && TimeUtil.currentTimeMillis() >= (lastLoadTime + 1000*60));
        }
        if (!shouldLoad)
            return;
        // Destroyed before replacement so that at most one instance stays live.
        if (current != null) {
            current.destroy();
            current = null;
        }
        lastLoadTime = TimeUtil.currentTimeMillis();
        if (!Strings.isNullOrEmpty(AppServer.getConfig(activity).toponRewardAdCode)) {
            current = new ToponRewardAdV2(AppServer.getConfig(activity).toponRewardAdCode);
            current.show(activity, "", null, false);
        } else if (!Strings.isNullOrEmpty(AppServer.getConfig(activity).mRewardAdCode)) {
            current = new MRewardAdV2(AppServer.getConfig(activity).mRewardAdCode);
            current.show(activity, "", null, false);
        }
    }

    public static void show(Activity activity, String scene, RewardAd.RewardAdListener listener) {
        if (current != null && !current.isShown() && !current.isFinished()) {
            // A reused ad gets the caller's scene and listener with showLoading true.
            current.show(activity, scene, listener, true);
        } else {
            if (current != null) {
                current.destroy();
            }
            if (!Strings.isNullOrEmpty(AppServer.getConfig(activity).mRewardAdCode)) {
                current = new MRewardAdV2(AppServer.getConfig(activity).mRewardAdCode);
                // New instances get an empty scene rather than the caller's scene.
                current.show(activity, "", listener, true);
            }
            else if (!Strings.isNullOrEmpty(AppServer.getConfig(activity).toponRewardAdCode)) {
                current = new ToponRewardAdV2(AppServer.getConfig(activity).toponRewardAdCode);
                current.show(activity, "", listener, true);
            } else {
               // new Handler() binds to the calling thread's looper, so this path needs a thread
               // with one and a non-null listener.
               new Handler().post(()->listener.onResult(false));
            }
        }
    }
}
