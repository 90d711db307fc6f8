/*
 * Loads and shows a rewarded video through TTRewardAd, feeding its events into BaseRewardAd's
 * state. The first loadAndShow creates the SDK ad and requests it with an AdSlot. When the video
 * is cached, the load callback marks it loaded and shows it if showWhenReady is set. A repeat call
 * on the same instance only shows an ad that is already ready. RewardedListener turns playback
 * events into markShown, reportClick, and finally complete or cancel, depending on whether a
 * reward or video completion was seen. destroy() nulls rewardAd, which makes later callbacks
 * return early.
 */
package com.obbevel.mygold.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.obbevel.mygold.service.AppServer;

import java.lang.ref.WeakReference;

public class MRewardAdV2 extends BaseRewardAd {
    public TTRewardAd rewardAd;
    public String adUnitId;
    /**
     * Kept as a field so the asynchronous cache callback sees the latest request. For example,
     * loadAndShow(false) followed by loadAndShow(true) while loading makes the cached ad show.
     */
    public boolean showWhenReady = false;

    public MRewardAdV2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
            // The null check on rewardAd is how the load and playback callbacks tell that the ad
            // was torn down.
            rewardAd = null;
        }
    }

    @Override
    public void loadAndShow(@NonNull Activity activity, boolean showWhenReady) {
        boolean emptyAdUnitId = Strings.isNullOrEmpty(adUnitId);
        // Starts true so that an empty ad unit id or an already finished ad ends the request at
        // once through cancel, giving onResult(false).
        boolean shouldCancel = true;
        if (!emptyAdUnitId) {
            if (!isFinished()) {
                this.showWhenReady = showWhenReady;
                if (rewardAd != null) {
                    // With an SDK ad already created, nothing happens unless it is ready and
                    // showing was asked for. The early return skips the cancel below, so the
                    // pending load or the base timeout decides the outcome.
                    if (rewardAd.isReady() && showWhenReady) {
                        rewardAd.showRewardAd(activity, new RewardedListener(this));
                    }
                    return;
                } else {
                    // Starting a fresh load is the only path that leaves shouldCancel false and
                    // reaches the end of the method.
                    shouldCancel = false;
                    //rewardAd加载与展示
                    {
                        // One SDK ad per instance; it is kept until destroy() releases it.
                        rewardAd = new TTRewardAd(activity, adUnitId);
                        //激励视频设置
                        TTVideoOption mTTVideoOption = new TTVideoOption.Builder()
                                .setMuted(false)
                                .setAdmobAppVolume(1.0f)
                                .build();

                        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                                .setTTVideoOption(mTTVideoOption)
                                .setRewardName("") //奖励的名称
                                .setRewardAmount(0)  //奖励的数量
                                .setUserID(AppServer.getUid())//用户id
                                .setOrientation(1);//设置期望视频播放的方向

                        AdSlot adSlot = adSlotBuilder.build();
                        rewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
                            @Override
                            public void onRewardVideoLoadFail(AdError adError) {
                                report("show", "onError", ImmutableMap.of("msg", adError.toString()));
                                // A load failure finishes the request, so the listener gets
                                // onResult(false) unless something had already finished it.
                                cancel();
                            }

                            @Override
                            public void onRewardVideoCached() {
                                // Returns if destroy() ran before caching finished, so a torn-down
                                // ad is neither marked loaded nor shown.
                                if (MRewardAdV2.this.rewardAd == null) {
                                    return;
                                }
                                markLoaded();
                                report("show", "onRewardVideoCached", ImmutableMap.of("rid", Strings.nullToEmpty(rewardAd.getAdNetworkRitId()), "ecpm", Strings.nullToEmpty(rewardAd.getPreEcpm()), "pid", Integer.toString(rewardAd.getAdNetworkPlatformId())));
                                // Reads the field rather than the parameter, because a later
                                // loadAndShow may have switched showWhenReady on while the load
                                // was pending.
                                if (MRewardAdV2.this.showWhenReady && MRewardAdV2.this.rewardAd != null) {
                                    rewardAd.showRewardAd(activity, new RewardedListener(MRewardAdV2.this));
                                }
                            }

                            @Override
                            public void onRewardVideoAdLoad() {
                                if (MRewardAdV2.this.rewardAd == null) {
                                    return;
                                }
                                report("show", "onRewardVideoAdLoad", ImmutableMap.of("rid", Strings.nullToEmpty(rewardAd.getAdNetworkRitId()), "ecpm", Strings.nullToEmpty(rewardAd.getPreEcpm()), "pid", Integer.toString(rewardAd.getAdNetworkPlatformId())));
                            }
                        });
                    }
                }
            }
        }
        if (shouldCancel) {
            cancel();
        }
    }

    /**
     * Static and holding only a weak reference, so an outstanding SDK callback does not keep the
     * MRewardAdV2 alive; once it is collected, events are ignored.
     */
    public static class RewardedListener implements TTRewardedAdListener {
        public WeakReference<MRewardAdV2> adRef;
        /**
         * A new listener is made for each showRewardAd call, so this starts false for each
         * display.
         */
        public boolean rewarded = false;

        public RewardedListener(MRewardAdV2 adRef) {
            this.adRef = new WeakReference<>(adRef);
            this.rewarded = false;
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            MRewardAdV2 ad = adRef.get();
            if (ad == null) {
                return;
            }
            if (ad.rewardAd == null) {
                return;
            }
            rewarded = true;
            ad.report("show", "onRewardVerify", ImmutableMap.of("rid", Strings.nullToEmpty(ad.rewardAd.getAdNetworkRitId()), "ecpm", Strings.nullToEmpty(ad.rewardAd.getPreEcpm()), "pid", Integer.toString(ad.rewardAd.getAdNetworkPlatformId())));
        }

        @Override
        public void onRewardedAdShow() {
            MRewardAdV2 ad = adRef.get();
            if (ad == null) {
                return;
            }
            if (ad.rewardAd == null) {
                return;
            }
            ad.report("show", "onRewardedAdShow", ImmutableMap.of("rid", Strings.nullToEmpty(ad.rewardAd.getAdNetworkRitId()), "ecpm", Strings.nullToEmpty(ad.rewardAd.getPreEcpm()), "pid", Integer.toString(ad.rewardAd.getAdNetworkPlatformId())));
            // Reports first, then markShown, which stops the timeout and posts onShow.
            ad.markShown();
        }

        @Override
        public void onRewardClick() {
            MRewardAdV2 ad = adRef.get();
            if (ad == null) {
                return;
            }
            if (ad.rewardAd == null) {
                return;
            }
            ad.report("show", "onRewardClick", ImmutableMap.of("rid", Strings.nullToEmpty(ad.rewardAd.getAdNetworkRitId()), "ecpm", Strings.nullToEmpty(ad.rewardAd.getPreEcpm()), "pid", Integer.toString(ad.rewardAd.getAdNetworkPlatformId())));
            ad.reportClick();
        }

        @Override
        public void onRewardedAdClosed() {
            MRewardAdV2 ad = adRef.get();
            if (ad == null) {
                return;
            }
            if (ad.rewardAd == null) {
                return;
            }

            ad.report("show", "onRewardedAdClosed", ImmutableMap.of("rid", Strings.nullToEmpty(ad.rewardAd.getAdNetworkRitId()), "ecpm", Strings.nullToEmpty(ad.rewardAd.getPreEcpm()), "pid", Integer.toString(ad.rewardAd.getAdNetworkPlatformId())));
            // The close event decides the outcome. If onRewardVerify or onVideoComplete fired
            // before it, complete() posts onAdClosed. Otherwise cancel() posts onResult with the
            // shown flag, normally true by now.
            if (rewarded) {
                ad.complete();
            } else {
                ad.cancel();
            }
        }

        @Override
        public void onVideoComplete() {
            MRewardAdV2 ad = adRef.get();
            if (ad == null) {
                return;
            }
            if (ad.rewardAd == null) {
                return;
            }
            // Watching the video to the end counts as earning the reward, the same as a verified
            // reward.
            rewarded = true;
            ad.report("show", "onVideoComplete", ImmutableMap.of("rid", Strings.nullToEmpty(ad.rewardAd.getAdNetworkRitId()), "ecpm", Strings.nullToEmpty(ad.rewardAd.getPreEcpm()), "pid", Integer.toString(ad.rewardAd.getAdNetworkPlatformId())));
        }

        @Override
        public void onVideoError() {
            MRewardAdV2 ad = adRef.get();
            if (ad == null || ad.rewardAd == null) {
                return;
            }
            // A playback error is only reported and does not finish the request by itself.
            ad.report("show", "onVideoError", ImmutableMap.of("rid", Strings.nullToEmpty(ad.rewardAd.getAdNetworkRitId()), "ecpm", Strings.nullToEmpty(ad.rewardAd.getPreEcpm()), "pid", Integer.toString(ad.rewardAd.getAdNetworkPlatformId())));
        }

        @Override
        public void onSkippedVideo() {
            MRewardAdV2 ad = adRef.get();
            if (ad == null) {
                return;
            }
            if (ad.rewardAd == null) {
                return;
            }
            // A skip does not set rewarded, so closing after a skip with no earlier verification
            // or completion ends in cancel.
            ad.report("show", "onSkippedVideo", ImmutableMap.of("rid", Strings.nullToEmpty(ad.rewardAd.getAdNetworkRitId()), "ecpm", Strings.nullToEmpty(ad.rewardAd.getPreEcpm()), "pid", Integer.toString(ad.rewardAd.getAdNetworkPlatformId())));
        }

    }
}
