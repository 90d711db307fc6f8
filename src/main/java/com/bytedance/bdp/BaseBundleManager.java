/*
 * Starts a base bundle update. Each call builds a fresh BaseBundleUpdater with a logger that
 * writes to the app log, a started TimeMeter and the caller's callback.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.TimeMeter;

/**
 * The JS base bundle (the page frame and the JS SDK the pages load): updateBaseBundle brings the
 * installed one up to the platform's latest (BaseBundleUpdater) on the runtime's scheduler.
 */
public final class BaseBundleManager {
    private static final BaseBundleManager INSTANCE = new BaseBundleManager();

    public interface Callback {
        void onFinish();
    }

    public static BaseBundleManager getInstance() {
        return INSTANCE;
    }

    public void updateBaseBundle(Context context, Callback callback) {
        EventReporter.Logger logger = message -> AppBrandLogger.i("BaseBundleManager", message);
        // The application context is passed on, so the update does not hold on to the caller's
        // Activity or other short-lived context.
        new BaseBundleUpdater(this, logger, TimeMeter.newAndStart(), context.getApplicationContext(), callback).execute();
    }
}
