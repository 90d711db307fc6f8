/*
 * Supplies a default logger that writes straight to Android's Log at the matching level. It
 * provides no extra option and no handler.
 */
package com.bytedance.bdp;

import android.util.Log;

import androidx.annotation.Nullable;

import com.tt.miniapphost.AppBrandLogger;

public class DefaultLoggerOption implements SystemDepend {
    @Override
    public Object getExtraOption() {
        // Callers get null here, so they must cope with the absence of an extra option.
        return null;
    }

    @Nullable
    @Override
    public AppBrandLogger.ILogger createLogger() {
        // Each call builds a new stateless logger instance.
        return new AppBrandLogger.ILogger() {

            @Override
            public void logD(String tag, String msg) {
                Log.d(tag, msg);
            }

            @Override
            public void logI(String tag, String msg) {
                Log.i(tag, msg);
            }

            @Override
            public void logW(String tag, String msg) {
                Log.w(tag, msg);
            }

            @Override
            public void logE(String tag, String msg) {
                Log.e(tag, msg);
            }

            @Override
            public void logE(String tag, String msg, Throwable t) {
                Log.e(tag, msg, t);
            }

            @Override
            public void flush() {

            }
        };
    }

    @Override
    public HostOptions.Handler getHandler() {
        // Null here means no handler is supplied by this default.
        return null;
    }
}
