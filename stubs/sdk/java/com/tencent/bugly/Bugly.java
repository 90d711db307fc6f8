// Stand-in for Tencent Bugly (crash reporting), which cannot be used here: plain stand-in that records
// uncaught crashes to the log (tagged with app id and channel) and hands them on to the previous handler.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public final class Bugly {
    private static String channel = "";
    private static boolean installed;

    private Bugly() {
    }

    public static synchronized void setAppChannel(Context context, String appChannel) {
        channel = appChannel == null ? "" : appChannel;
    }

    public static synchronized void init(Context context, final String appId, boolean isDebug) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReport", "crash in app " + appId + " channel " + channel + " thread " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
