/*
 * Drives one rewarded video at a time through TTVfSdk. createVideoAd stores the request and starts
 * a load; deliverRit builds the slot and asks TTVfNative for a video; the load callback keeps the
 * returned object and attaches a close listener. operateVideoAd then handles load, show and
 * destroy for the same ad unit. videoPlaying, rdVideoObject and rdListener are shared state:
 * showing needs a loaded object and no playing video, and onClose clears all three, so each video
 * must be reloaded before it is shown again.
 */
package com.bytedance.pangolin.empower;

import android.text.TextUtils;
import android.util.Log;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.JsonBuilder;
import com.tt.option.ad.AdController;
import com.tt.option.ad.AdEvent;
import com.tt.option.ad.AdType;
import com.tt.option.net.NetRequestUtil;

import org.json.JSONObject;

/**
 * TTVfSdk counterpart of RewardVideoHandler; on the close of a playing video it sends JS the same
 * close state and notifies the host.
 */
public class RdVideoHandler extends AdRequestHandler {

    private static final String TAG = "tma_empower_ad";

    /**
     * Set by showVideoAd and cleared only in onClose; while true, reloads and second shows are
     * refused.
     */
    public boolean videoPlaying = false;
    public TTRdVideoObject rdVideoObject;
    /**
     * Request saved by createVideoAd. operateVideoAd accepts only events with its adUnitId, and
     * destroy clears it.
     */
    public AdEvent currentAdRequest;
    public TTRdVideoObject.RdVrInteractionListener rdListener;
    public TTVfNative vfNative;

    public RdVideoHandler(AdController controller,
                          AdController.AdHostCallback callback, AdVideoEventCallback adVideoEventCallback) {
        super(controller, callback);
        vfNative = TTVfSdk.getVfManager().createVfNative(getActivity());
    }

    @Override
    public void deliverRit(final AdEvent event, int orientation, String codeId) {

        final String adUnitId = event.adUnitId;
        AdType adType = AdUtils.isGameApp() ? AdType.GAME_EXCITING_VIDEO : AdType.APP_EXCITING_VIDEO;
        // Reward name and amount are fixed, sizes come from AdSizeConfig.current, and the media
        // extra carries the ad unit and launch details built by AdUtils.
        VfSlot adSlot = new VfSlot.Builder()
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

        vfNative.loadRdVideoVr(adSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String message) {
                AppBrandLogger.d(TAG, "onOperateVideoAd:给js发消息--onVideoAdStateChange--: state = error");
                // JS gets the mapped code with the SDK message, so 40005 becomes 1001, while the
                // report keeps the raw code.
                sendError(adUnitId, AdUtils.mapErrorCode(code), message);
                com.tt.miniapp.ad.AdReporter.report(code, false);
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ttRdVideoObject) {
                // Stored first so that showVideoAd can use it as soon as JS hears the loaded
                // state.
                rdVideoObject = ttRdVideoObject;
                AppBrandLogger.d(TAG, "onOperateVideoAd:给js发消息--onVideoAdStateChange--: state = loaded");
                JsonBuilder builder = new JsonBuilder();
                builder.put("adUnitId", adUnitId);
                builder.put("state", "loaded");
                builder.put("data", new JsonBuilder().build());
                final JSONObject result = builder.build();
                sendJson(result);
                com.tt.miniapp.ad.AdReporter.report(0, false);

                rdListener = new TTRdVideoObject.RdVrInteractionListener() {

                    // Per-load flag set only when playback completes; a skipped video leaves it
                    // false, and the close is then reported with false.
                    private boolean ended = false;

                    public void onAdVideoBarClick() {
                        Log.d(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onSkippedVideo");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onVideoComplete");
                        ended = true;
                    }

                    @Override
                    public void onClose() {
                        // Clears playing state and the object; a playing video tells JS and notifies the host.
                        Log.d(TAG, "onClose");
                        // Captured before the reset so the close is reported once; a repeated
                        // onClose finds videoPlaying false and reports nothing.
                        boolean wasPlaying = videoPlaying;
                        videoPlaying = false;
                        rdVideoObject = null;
                        rdListener = null;
                        if (wasPlaying) {
                            reportVideoClosed(ended, adUnitId);
                            host.onAdClosed();
                        }
                    }

                    @Override
                    public void onShow() {
                        Log.d(TAG, "onShow");
                    }
                };

                rdVideoObject.setRdVrInteractionListener(rdListener);
            }
        });
    }

    @Override
    public String getEventName() {
        return "onVideoAdStateChange";
    }

    public boolean createVideoAd(final AdEvent event) {
        final AdType adType = AdUtils.isGameApp() ? AdType.GAME_EXCITING_VIDEO : AdType.APP_EXCITING_VIDEO;
        // A true result from checkAndReport rejects the request, which is reported as -1.
        if (checkAndReport(event.adUnitId, adType)) {
            com.tt.miniapp.ad.AdReporter.report(-1, true);
            return false;
        }

        currentAdRequest = event;
        loadAd(event);
        // True means the load was started, not that an ad arrived; the outcome reaches JS later
        // through the load callback or an error.
        return true;
    }

    public boolean operateVideoAd(final AdEvent event) {
        AppBrandLogger.d(TAG, "onOperateVideoAd enter");
        if (checkAndReport(event.adUnitId, AdType.GAME_EXCITING_VIDEO)) {
            com.tt.miniapp.ad.AdReporter.report(-1, true);
            return false;
        }

        AppBrandLogger.d(TAG, "ExcitingVideoAd.requestExcitingVideo():" + event.type);
        // Any operation before createVideoAd, or for a different ad unit, is answered with error
        // 1003.
        if (currentAdRequest == null || !TextUtils.equals(event.adUnitId, currentAdRequest.adUnitId)) {
            sendError(event.adUnitId, 1003, "请先创建广告");
            return false;
        }
        // A reload reuses the stored request and is refused while a video plays. The return value
        // reflects only that check, so a load stopped by the network check still returns true.
        if (TextUtils.equals(event.type, "load")) {
            AppBrandLogger.d(TAG, "ExcitingVideoAd.requestExcitingVideo()");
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
            // Only the stored request is dropped; a loaded object and the playing state stay as
            // they are.
            currentAdRequest = null;
            return true;
        }

        return false;
    }

    public final void loadAd(AdEvent event) {
        // When offline, it fails fast with error 1003 to JS and report -2, and no request is sent.
        if (!NetRequestUtil.isNetworkConnected(getActivity())) {
            sendError(event.adUnitId, 1003, "网络连接失败");
            com.tt.miniapp.ad.AdReporter.report(-2, true);
            return;
        }
        requestRit(event, 1);
    }

    public final boolean showVideoAd() {
        // Showing needs a loaded object and no video on screen; otherwise it reports -3 and
        // returns false.
        if (rdVideoObject == null || videoPlaying) {
            AppBrandLogger.e(TAG, "addVideoFragmentToRoot");
            com.tt.miniapp.ad.AdReporter.report(-3, true);
            return false;
        }

        rdVideoObject.showRdVideoVr(getActivity());
        // Marked playing after the show call so that onClose knows to report the close; the host
        // then hears onAdShown.
        videoPlaying = true;
        host.onAdShown();

        return true;
    }

    public boolean isPlaying() {
        return videoPlaying;
    }

    public boolean handleBackPressed() {
        return false;
    }

    public void closeVideo() {
        // Runs the same close path the SDK would. It is a no-op when nothing was loaded or the
        // listener was already cleared by a close.
        if (rdListener != null) {
            rdListener.onClose();
        }
    }
}
