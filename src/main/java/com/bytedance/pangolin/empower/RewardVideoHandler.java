/*
 * Loads and shows rewarded videos through TTAdSdk for one ad unit at a time, and relays their
 * lifecycle both to JS and to an optional AdVideoEventCallback. createVideoAd saves the request
 * and loads; deliverRit builds the AdSlot and requests a video. On success the ad is stored, JS is
 * told it loaded, and bindVideoAdListeners attaches interaction and download listeners.
 * operateVideoAd then serves load, show and destroy. videoPlaying, rewardVideoAd and
 * rewardListener are shared across these paths: showVideoAd needs a stored ad and no playing
 * video, and resetState after a close clears them, so each shown video must be reloaded.
 */
package com.bytedance.pangolin.empower;

import android.text.TextUtils;

import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.JsonBuilder;
import com.tt.option.ad.AdController;
import com.tt.option.ad.AdEvent;
import com.tt.option.ad.AdType;
import com.tt.option.net.NetRequestUtil;

import org.json.JSONObject;

public class RewardVideoHandler extends AdRequestHandler {

    private static final String TAG = "tma_empower_ad";

    /**
     * True from showVideoAd until resetState; it guards reloads, repeat shows and the close
     * report.
     */
    public boolean videoPlaying = false;
    /**
     * Set by the load callback and needed by both listener binding and showVideoAd; cleared after
     * a close.
     */
    public TTRewardVideoAd rewardVideoAd;
    public AdEvent currentAdRequest;
    public TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    /**
     * May be null; every forward checks it before calling.
     */
    public AdVideoEventCallback eventCallback;
    public TTAdNative adNative;

    public RewardVideoHandler(AdController controller,
                              AdController.AdHostCallback callback, AdVideoEventCallback adVideoEventCallback) {
        super(controller, callback);
        eventCallback = adVideoEventCallback;
        TTAdManager adManager = TTAdSdk.getAdManager();
        adNative = adManager.createAdNative(getActivity());
    }

    @Override
    public void deliverRit(final AdEvent event, int orientation, String codeId) {

        final String adUnitId = event.adUnitId;
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位id，当前广告位用于展示激励式视频广告
                .setCodeId(codeId)
                // 是否支持DeepLink
                .setSupportDeepLink(true)
                // 激励视频奖励名称
                .setRewardName("金币")
                // 用户奖励发放数量
                .setRewardAmount(1)
                // 期望模板渲染的view大小
                .setExpressViewAcceptedSize(AdSizeConfig.current.getExpressViewWidth(), AdSizeConfig.current.getExpressViewHeight())
                // 期望自渲染图片的size
                .setImageAcceptedSize(AdSizeConfig.current.getImageWidth(), AdSizeConfig.current.getImageHeight())
                // 用于标注用户信息
                .setUserID(AppInfoUtils.getInstance().userId)
                // 附加参数
                .setMediaExtra(AdUtils.buildMediaExtra(adUnitId))
                // 设置方向
                .setOrientation(orientation)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(final int code, String message) {
                AppBrandLogger.d(TAG, "onOperateVideoAd:给js发消息--onVideoAdStateChange--: state = error");
                // The message keeps the raw code. For example, SDK code 40005 with message "x"
                // reaches JS as code 1001 and message "40005:x".
                sendError(adUnitId, AdUtils.mapErrorCode(code), code + ":" + message);
                com.tt.miniapp.ad.AdReporter.report(code, false);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                // Qualified because the parameter shadows the field of the same name.
                RewardVideoHandler.this.rewardVideoAd = rewardVideoAd;
                AppBrandLogger.d(TAG, "onOperateVideoAd:给js发消息--onVideoAdStateChange--: state = loaded");

                JsonBuilder builder = new JsonBuilder();
                builder.put("adUnitId", adUnitId);
                builder.put("state", "loaded");
                builder.put("data", new JsonBuilder().build());
                final JSONObject result = builder.build();
                // JS hears "loaded" before the listeners are bound. Binding must follow the field
                // assignment above, since it dereferences rewardVideoAd.
                sendJson(result);
                com.tt.miniapp.ad.AdReporter.report(0, false);

                bindVideoAdListeners(adUnitId);
            }

            @Override
            public void onRewardVideoCached() {
                AppBrandLogger.d(TAG, "cached");
            }
        });
    }


    @Override
    public String getEventName() {
        return "onVideoAdStateChange";
    }

    private void bindVideoAdListeners(final String adUnitId) {
        AppBrandLogger.d(TAG, "bindVideoAdListeners");
        // A fresh listener is made per load, so its verification flag never spans two ads; it
        // replaces any earlier listener.
        rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            /**
             * 是否验证成功
             */
            private boolean rewardVerified;

            //广告展示
            @Override
            public void onAdShow() {
                AppBrandLogger.d(TAG, "onAdShow");
                // Each showing starts unverified, so a close without a reward callback reports
                // false.
                rewardVerified = false;
                if (eventCallback != null) {
                    eventCallback.onAdShow();
                }
            }

            //广告跳过
            @Override
            public void onSkippedVideo() {
                AppBrandLogger.d(TAG, "onSkippedVideo");
                if (eventCallback != null) {
                    eventCallback.onSkippedVideo();
                }
            }

            //广告视频结束
            @Override
            public void onVideoComplete() {
                AppBrandLogger.d(TAG, "onVideoComplete");
                if (eventCallback != null) {
                    eventCallback.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                AppBrandLogger.d(TAG, "onVideoError");
                if (eventCallback != null) {
                    eventCallback.onVideoError();
                }
            }

            @Override
            public void onAdClose() {
                AppBrandLogger.d(TAG, "onAdClose");
                // The event callback hears every close, while the report to JS and the reset
                // happen only for a video this handler marked as playing.
                if (eventCallback != null) {
                    eventCallback.onAdClose();
                }
                if (videoPlaying) {
                    // Reports the close with the reward outcome; resetState then clears the
                    // playing flag, the ad and this listener, so later closes report nothing.
                    reportVideoClosed(rewardVerified, adUnitId);
                    resetState();
                }
            }

            //广告点击
            @Override
            public void onAdVideoBarClick() {
                AppBrandLogger.d(TAG, "onAdVideoBarClick");
                if (eventCallback != null) {
                    eventCallback.onAdVideoBarClick();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                AppBrandLogger.d(TAG, "rewardVerify");
                // Kept for the close report; a verified reward makes the close go out with true.
                rewardVerified = rewardVerify;
                if (eventCallback != null) {
                    eventCallback.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                }
            }
        };

        rewardVideoAd.setRewardAdInteractionListener(rewardListener);

        // Download progress is only logged, not sent to JS or to the event callback.
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
                AppBrandLogger.d(TAG, "idle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                AppBrandLogger.d(TAG, "totalBytes:" + totalBytes
                        + " currBytes:" + currBytes
                        + " fileName:" + fileName
                        + " appName:" + appName
                );
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                AppBrandLogger.d(TAG, "totalBytes:" + totalBytes
                        + " currBytes:" + currBytes
                        + " fileName:" + fileName
                        + " appName:" + appName
                );
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AppBrandLogger.d(TAG, "totalBytes:" + totalBytes
                        + " fileName:" + fileName
                        + " appName:" + appName
                );
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                AppBrandLogger.d(TAG, "totalBytes:" + totalBytes
                        + " currBytes:" + currBytes
                        + " fileName:" + fileName
                        + " appName:" + appName
                );
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AppBrandLogger.d(TAG, "fileName:" + fileName
                        + " appName:" + appName
                );
            }
        });
    }

    public boolean createVideoAd(final AdEvent event) {
        // The ad type follows the current app, game or not. A true result from checkAndReport
        // rejects the request and reports -1.
        final AdType adType = AdUtils.isGameApp() ? AdType.GAME_EXCITING_VIDEO : AdType.APP_EXCITING_VIDEO;
        if (checkAndReport(event.adUnitId, adType)) {
            com.tt.miniapp.ad.AdReporter.report(-1, true);
            return false;
        }

        currentAdRequest = event;
        loadAd(event);
        // True means loading began; success or failure reaches JS later through the load callback
        // or sendError.
        return true;
    }

    public boolean operateVideoAd(final AdEvent event) {
        AppBrandLogger.d(TAG, "onOperateVideoAd enter");
        final AdType adType = AdUtils.isGameApp() ? AdType.GAME_EXCITING_VIDEO : AdType.APP_EXCITING_VIDEO;
        if (checkAndReport(event.adUnitId, adType)) {
            com.tt.miniapp.ad.AdReporter.report(-1, true);
            return false;
        }

        AppBrandLogger.d(TAG, "ExcitingVideoAd.requestExcitingVideo()：" + event.type);
        // Operations before createVideoAd, or for a different ad unit, get error 1003.
        if (currentAdRequest == null || !TextUtils.equals(event.adUnitId, currentAdRequest.adUnitId)) {
            sendError(event.adUnitId, 1003, "请先创建广告");
            return false;
        }
        if (TextUtils.equals(event.type, "load")) {
            AppBrandLogger.d(TAG, "ExcitingVideoAd.requestExcitingVideo()");
            // A reload reuses the saved request and is refused while a video plays. The result
            // reflects only that check, so a loadAd stopped for being offline still returns true.
            if (!videoPlaying) {
                loadAd(currentAdRequest);
            } else {
                sendError(event.adUnitId, 1003, "There is an Video playing now");
                com.tt.miniapp.ad.AdReporter.report(1003, false);
            }

            return !videoPlaying;
        }

        if (TextUtils.equals(event.type, "show")) {
            return showVideoAd();
        }

        if (TextUtils.equals(event.type, "destroy")) {
            // Drops only the saved request; any loaded ad and the playing state remain.
            currentAdRequest = null;
            return true;
        }

        return false;
    }


    public final void loadAd(AdEvent event) {
        // When offline, the load stops here with error 1003 to JS and report -2.
        if (!NetRequestUtil.isNetworkConnected(getActivity())) {
            sendError(event.adUnitId, 1003, "网络连接失败");
            com.tt.miniapp.ad.AdReporter.report(-2, true);
            return;
        }
        // Orientation 1 goes to the inherited requestRit along with the event.
        requestRit(event, 1);
    }

    public boolean isPlaying() {
        return videoPlaying;
    }

    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Replays the listener's close, so the callback hears onAdClose and a playing video is
     * reported and reset. It is a no-op before any load or after a reset.
     */
    public void triggerAdClose() {
        if (rewardListener != null) {
            rewardListener.onAdClose();
        }
    }

    public final boolean showVideoAd() {
        AppBrandLogger.d(TAG, "addVideoFragmentToRoot");
        // Refuses, with report -3, when nothing is loaded or a video is already showing.
        if (rewardVideoAd == null || videoPlaying) {
            AppBrandLogger.e(TAG, "addVideoFragmentToRoot");
            com.tt.miniapp.ad.AdReporter.report(-3, true);
            return false;
        }

        rewardVideoAd.showRewardVideoAd(getActivity());
        // Set after the SDK show call so the close handler knows to report; the host is then told
        // the ad is shown.
        videoPlaying = true;
        host.onAdShown();

        return true;
    }

    /**
     * Ends a showing: the host hears onAdClosed. Dropping the ad and listener means the next show
     * needs a fresh load and triggerAdClose does nothing.
     */
    public final void resetState() {
        videoPlaying = false;
        host.onAdClosed();
        rewardVideoAd = null;
        rewardListener = null;
    }

}
