/*
 * Static logger over android.util.Log. Its debug switch is a volatile field, so a change on one
 * thread affects the next call on any thread.
 */
package com.bytedance.pangolin.empower;

import android.util.Log;

/**
 * Logger of the empower facade. info always logs; log and debug log only while debug is on
 * (EPConfig.debug, set at the end of EPManager.init).
 */
public class EPLogger {
    private static volatile boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        // Same as log: both write through Log.d and share the debug switch.
        log(tag, msg);
    }
}
