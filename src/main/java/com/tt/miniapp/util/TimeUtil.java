/*
 * Formats epoch milliseconds in the default time zone.
 */
package com.tt.miniapp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** Local time with milliseconds, e.g. "2021-03-18 09:30:05.120". */
    public static String formatTime(long millis) {
        // A new formatter is made per call because SimpleDateFormat isn't thread-safe; Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
