/*
 * Ad service for the mini app host that supports only exciting-video ads and builds a video
 * controller matched to whichever ad SDK is present. Session, net-callback and host lookups return
 * null, and release is where the ad SDK gets initialized with the config passed at construction.
 */
package com.bytedance.pangolin.empower;

import androidx.annotation.Nullable;

import com.bytedance.bdp.serviceapi.hostimpl.ad.HostAdService;
import com.tt.option.ad.AdController;
import com.tt.option.ad.AdService;
import com.tt.option.ad.AdSession;
import com.tt.option.ad.AdType;
import com.tt.option.ad.AdNetCallback;

public class EmpowerAdService implements AdService {

    private static final String TAG = "tma_empower_ad";

    public EPConfig config;

    public EmpowerAdService(EPConfig config) {
        this.config = config;
    }

    @Override
    public boolean isSupported(AdType adType) {
        switch (adType) {
            case APP_EXCITING_VIDEO:
                return true;
            case GAME_EXCITING_VIDEO:
                return true;
            default:
                return false;
        }
    }

    @Override
    @Nullable
    public AdController createController(AdController.AdHostCallback callback) {
        // The TtAd check runs first, so when both SDKs are present RewardVideoController is
        // chosen; with neither, callers get null.
        if (AdSdkInitializer.isTtAdSdkPresent()){
            return new RewardVideoController(callback, config.getAdVideoEventCallback());
        } else if (AdSdkInitializer.isTtVfSdkPresent()){
            return new RdVideoController(callback, config.getAdVideoEventCallback());
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public AdSession createSession(AdSession.AdSessionConfig config) {
        return null;
    }

    @Override
    @Nullable
    public AdNetCallback createNetCallback(AdNetCallback.CallbackListener callback) {
        return null;
    }

    @Override
    public HostAdService getAdHost() {
        return null;
    }

    @Override
    public void release() {
        // Logs, then hands the stored config to AdSdkInitializer so the ad SDK starts up.
        EPLogger.log(TAG, "initAdDepend 准备开始初始化");
        AdSdkInitializer.initAdSdk(config);
    }
}
