/*
 * Adapts the host's AdController calls to an RdVideoHandler created in the constructor.
 * handleEvent creates and loads an ad, isVisible routes load, show and destroy operations, isReady
 * reports whether a video is playing, and destroy forces the close path. The remaining lifecycle
 * overrides only log, and isLoaded, hide and canHandle return false.
 */
package com.bytedance.pangolin.empower;

import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.option.ad.AdController;
import com.tt.option.ad.AdEvent;

/**
 * 激励视频控制器
 */
public class RdVideoController extends AdController {

    private static final String TAG = "tma_empower_ad";

    public RdVideoHandler videoHandler;

    public RdVideoController(AdHostCallback callback, AdVideoEventCallback adVideoEventCallback) {
        super(callback);
        videoHandler = new RdVideoHandler(this, callback, adVideoEventCallback);
    }


    @Override
    public boolean isReady() {
        // True only while a video is on screen, not when one has merely loaded.
        return videoHandler.isPlaying();
    }

    @Override
    public boolean canShow() {
        AppBrandLogger.d(TAG, "onBackPressed");
        // Always false, because the handler's handleBackPressed never consumes a back press.
        return videoHandler.handleBackPressed();
    }

    @Override
    public void show() {
        EPLogger.log(TAG, "onCreateActivity");
    }

    @Override
    public boolean handleEvent(AdEvent event) {
        AppBrandLogger.d(TAG, "onCreateVideoAd:" + event.type);
        return videoHandler.createVideoAd(event);
    }

    @Override
    public boolean canHandle(AdEvent event) {

        return false;
    }

    @Override
    public void pause() {
        AppBrandLogger.d(TAG, "onDestroyActivity");
    }

    @Override
    public boolean isVisible(AdEvent event) {
        AppBrandLogger.d(TAG, "onOperateVideoAd:" + event.type);
        return videoHandler.operateVideoAd(event);
    }

    @Override
    public void resume() {
        AppBrandLogger.d(TAG, "onPauseActivity");
    }

    @Override
    public void destroy() {
        // Runs the listener's close path so a playing video is reported closed and the host is
        // notified. Does nothing if no ad was loaded.
        videoHandler.closeVideo();
        AppBrandLogger.d(TAG, "onResumeActivity");
    }

    @Override
    public void load() {
        AppBrandLogger.d(TAG, "setRootViewRenderComplete");
    }

    @Override
    public boolean isLoaded(AdEvent e) {
        return false;
    }

    @Override
    public String getPlacementId(AdEvent e) {
        return null;
    }

    @Override
    public boolean hide(AdEvent e) {
        return false;
    }

}
