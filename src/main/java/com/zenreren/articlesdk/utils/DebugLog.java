/*
 * Sends debug lines to Logcat only while the process-wide flag is on.
 */
package com.zenreren.articlesdk.utils;

import android.util.Log;

/**
 * 类描述：调试日志，关闭时不输出
 */
public class DebugLog {
    /**
     * Off by default; the flag is static, so one setEnabled call affects every caller.
     */
    public static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public static void print(String tag, String msg) {
        if (enabled) {
            // Prefixing "" makes a null message print as "null".
            Log.d(tag, "" + msg);
        }
    }
}
