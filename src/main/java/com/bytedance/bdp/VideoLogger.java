/*
 * Provides one shared VideoLogger, created when SingletonHolder is first accessed through
 * getInstance; its log method writes debug messages under the tma_VideoLog tag.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

public class VideoLogger {
    private static final String LOG_TAG = "tma_VideoLog";

    public VideoLogger() {
    }

    public static VideoLogger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static VideoLogger INSTANCE = new VideoLogger();
    }

    public void log(String msg) {
        AppBrandLogger.d(LOG_TAG, msg);
    }
}
