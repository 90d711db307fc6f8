/*
 * Turns AppInfoManager's callback-based meta request into a blocking call: the caller waits on a
 * latch until a callback fills the shared MetaResult or the timeout passes.
 */
package com.tt.miniapp.launchcache.meta;

import android.content.Context;

import com.tt.miniapp.manager.AppInfoManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An app's meta, loaded on the calling thread (AppInfoManager's meta hosts).
 */
public final class MetaHelper {
    /**
     * Longest wait for the meta callback; after it, the result is reported as "meta timeout".
     */
    private static final long TIMEOUT_SECONDS = 15;

    private MetaHelper() {
    }

    /** The app's meta of that version type ("current", "latest"); null when it cannot be had. */
    public static AppInfoEntity getAppInfo(String appId, String versionType) {
        return load(appId, versionType).appInfo;
    }

    /** The app's meta, or why there is none. */
    static MetaResult load(String appId, String versionType) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        AppInfoEntity launchInfo = new AppInfoEntity();
        launchInfo.appId = appId;
        launchInfo.versionType = versionType;
        final MetaResult result = new MetaResult();
        final CountDownLatch done = new CountDownLatch(1);
        // Runnable::run runs the callback directly on whatever thread AppInfoManager answers from,
        // so the answer never has to wait for the blocked calling thread.
        AppInfoManager.requestMeta(context, launchInfo, Runnable::run, new AppInfoManager.Callback() {
            @Override
            public void onMetaReady(AppInfoEntity meta) {
                result.appInfo = meta;
                done.countDown();
            }

            @Override
            public void onMetaFailed(String message) {
                result.errorMsg = message;
                done.countDown();
            }
        });
        try {
            if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                result.errorMsg = "meta timeout";
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers further up still see the interruption.
            Thread.currentThread().interrupt();
            result.errorMsg = "interrupted";
        }
        // Only failures are logged; the result is returned either way, and a non-null appInfo
        // marks success.
        if (result.errorMsg != null) {
            AppBrandLogger.w("MetaHelper", "no meta", appId, result.errorMsg);
        }
        return result;
    }
}
