/*
 * Factory for the ad layer that builds controllers, sessions and network callbacks, exposes the
 * host ad service and reports support per AdType; each creator and getAdHost may return null.
 */
package com.tt.option.ad;

import androidx.annotation.Nullable;

import com.bytedance.bdp.serviceapi.hostimpl.ad.HostAdService;

/**
 * 广告服务
 */
public interface AdService {
    @Nullable
    AdController createController(AdController.AdHostCallback hostCallback);

    @Nullable
    AdSession createSession(AdSession.AdSessionConfig config);

    @Nullable
    HostAdService getAdHost();

    @Nullable
    AdNetCallback createNetCallback(AdNetCallback.CallbackListener requestListener);

    boolean isSupported(AdType adType);

    void release();
}
