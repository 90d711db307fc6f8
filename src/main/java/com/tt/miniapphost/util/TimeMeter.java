/*
 * Takes timings. A meter captures the monotonic clock at start, and stop returns the elapsed
 * milliseconds; the static helpers work on wall-clock times.
 */
package com.tt.miniapphost.util;

import android.os.SystemClock;

/**
 * Measures elapsed time on the monotonic clock (newAndStart, stop) and wall-clock differences
 * (currentMillis, nowDiff).
 */
public final class TimeMeter {
    /**
     * elapsedRealtime keeps counting through deep sleep and is not moved by clock changes.
     */
    private final long startElapsed;

    private TimeMeter(long startElapsed) {
        this.startElapsed = startElapsed;
    }

    public static TimeMeter newAndStart() {
        return new TimeMeter(SystemClock.elapsedRealtime());
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since the meter started; 0 when there is no meter. */
    public static long stop(TimeMeter meter) {
        return meter == null ? 0 : SystemClock.elapsedRealtime() - meter.startElapsed;
    }

    /** Wall-clock milliseconds since the given time. */
    public static long nowDiff(long startMillis) {
        // Wall time can be set back, so the result may be negative.
        return System.currentTimeMillis() - startMillis;
    }
}
