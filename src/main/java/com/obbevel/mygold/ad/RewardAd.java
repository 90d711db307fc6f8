/*
 * Contract for a rewarded ad driven by RewardAdManager through show and the state queries isReady,
 * isShown and isFinished, which decide whether an instance is reused or destroyed and replaced.
 */
package com.obbevel.mygold.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface RewardAd {
    public void show(@NonNull Activity context, String scene, RewardAd.RewardAdListener listener, boolean showLoading);
    public interface RewardAdListener {
        public void onShow();
        public void onAdClosed();
        public void onResult(boolean isSucceed);
    }
    public boolean isFinished();
    public boolean isReady();

    public boolean isShown();
    public void destroy();
}
