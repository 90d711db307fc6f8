/*
 * Lifecycle callbacks of a rewarded video from display to close; onRewardVerify says whether the
 * reward was confirmed and gives its amount and name.
 */
package com.bytedance.pangolin.empower.ad.callback;

/**
 * Host callback for the rewarded videos shown inside mini games; the handlers call it from the ad
 * SDK's listener, on the main thread.
 */
public interface AdVideoEventCallback {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onSkippedVideo();
}
