/*
 * Adapts the host's AdController calls to a RewardVideoHandler built in the constructor with the
 * host callback and the optional event callback. handleEvent creates and loads an ad, isVisible
 * routes load, show and destroy, isReady reports playback, and destroy fires the handler's close
 * path. The other lifecycle overrides only log, and isLoaded, hide and canHandle return false.
 */
package com.bytedance.pangolin.empower;

import android.util.Log;

import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.tt.option.ad.AdController;
import com.tt.option.ad.AdEvent;

/**
 * 激励视频控制器
 */
public class RewardVideoController extends AdController {

    private static final String TAG = "tma_empower_ad";

    public RewardVideoHandler videoHandler;

    public RewardVideoController(AdHostCallback callback, AdVideoEventCallback adVideoEventCallback) {
        super(callback);
        videoHandler = new RewardVideoHandler(this, callback, adVideoEventCallback);
    }


    @Override
    public boolean isReady() {
        // True only while a video is showing, not once it has merely loaded.
        return videoHandler.isPlaying();
    }

    @Override
    public boolean canShow() {
        Log.d(TAG, "onBackPressed");
        return videoHandler.handleBackPressed();
    }

    @Override
    public void show() {
        EPLogger.log(TAG, "onCreateActivity");
    }

    @Override
    public boolean handleEvent(AdEvent event) {
        Log.e(TAG, "onCreateVideoAd:" + event.type);
        return videoHandler.createVideoAd(event);
    }

    @Override
    public boolean canHandle(AdEvent event) {
        return false;
    }

    @Override
    public void pause() {
        Log.d(TAG, "onDestroyActivity");
    }

    @Override
    public boolean isVisible(AdEvent event) {
        Log.e(TAG, "onOperateVideoAd:" + event.type);
        return videoHandler.operateVideoAd(event);
    }

    @Override
    public void resume() {
        Log.d(TAG, "onPauseActivity");
    }

    @Override
    public void destroy() {
        // Triggers the listener's onAdClose, so the event callback hears the close and a playing
        // video is reported and reset before teardown.
        videoHandler.triggerAdClose();
        Log.d(TAG, "onResumeActivity");
    }

    @Override
    public void load() {
        Log.d(TAG, "setRootViewRenderComplete");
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
