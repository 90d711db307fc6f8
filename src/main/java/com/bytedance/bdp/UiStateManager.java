/*
 * Fetches the red-dot guide on each loadPageInfo call and caches it in volatile fields that any
 * thread may read, together with the target app's info. The guide reaches the caller on the main
 * thread. The app info arrives separately, so it may still be null when the callback runs.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The box entry's red-dot guide (GuideDataManager) and the app it points to.
 */
public class UiStateManager {
    private volatile RedDotInfo uiState;
    private volatile AppInfoEntity pageInfo;

    /**
     * The owner argument is not kept.
     */
    public UiStateManager(AppInfoManager2 owner) {
    }

    /** Loads the guide; the callback (may be null) hears it on the main thread. */
    public void loadPageInfo(final ResultCallback<RedDotInfo> callback) {
        GuideDataManager.requestGuideData(new GuideDataManager.ResultCallback<RedDotInfo>() {
            @Override
            public void onResult(final RedDotInfo info) {
                uiState = info;
                // Only a non-empty target app id starts the app-info lookup; otherwise pageInfo
                // keeps its previous value.
                if (info.targetAppId != null && !info.targetAppId.isEmpty()) {
                    GuideDataManager.getCachedAppInfo(info.targetAppId, new GuideDataManager.ResultCallback<AppInfoEntity>() {
                        @Override
                        public void onResult(AppInfoEntity app) {
                            pageInfo = app;
                        }

                        @Override
                        public void onError(String message, Throwable error) {
                            // A failed lookup clears pageInfo, so it never points at an app from
                            // an earlier guide.
                            pageInfo = null;
                        }
                    });
                }
                if (callback != null) {
                    ThreadUtils.runOnUiThread(() -> callback.onSuccess(info));
                }
            }

            @Override
            public void onError(String message, Throwable error) {
                if (callback != null) {
                    // A failure reaches the callback as code 1 with the message; uiState keeps its
                    // previous value.
                    ThreadUtils.runOnUiThread(() -> callback.onError(1, message));
                }
            }
        });
    }

    @Nullable
    public RedDotInfo getUiState() {
        return uiState;
    }

    @Nullable
    public AppInfoEntity getPageInfo() {
        return pageInfo;
    }

    public boolean isUiReady() {
        return uiState != null;
    }
}
