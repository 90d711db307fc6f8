/*
 * Keeps an app clock from the monotonic elapsed-realtime counter anchored once to wall time, plus
 * a stopwatch-style mark for logging intervals; the first call to currentTimeMillis runs init
 * implicitly.
 */
package com.obbevel.mygold.utils;

import android.os.SystemClock;

import com.orhanobut.logger.Logger;

/**
 * App time in milliseconds. After init() it runs on the monotonic clock, so changing the phone's
 * clock while the app runs does not move it.
 */
public class TimeUtil {
    /**
     * Wall time at boot, taken at init(); 0 before.
     */
    public static long bootTime;
    /**
     * Time of the last mark(), or of init().
     */
    public static long lastMark;

    public static void init() {
        // Wall time minus time since boot gives wall time at boot; e.g. wall 1,000,000 with
        // elapsed 400,000 gives bootTime 600,000, and adding elapsedRealtime later reproduces wall
        // time without following clock changes.
        bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        // bootTime is already set here, so currentTimeMillis does not call init again.
        lastMark = currentTimeMillis();
    }

    public static long currentTimeMillis() {
        // Lazy start: any caller before init anchors the clock at that moment.
        if (bootTime == 0) init();
        return bootTime + SystemClock.elapsedRealtime();
    }

    /**
     * Milliseconds since boot, sent to the server next to the wall time.
     */
    public static long getClock() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Logs and returns the milliseconds since the previous mark (or since init on the first).
     */
    public static long mark() {
        long now = currentTimeMillis();
        long elapsed = now - lastMark;
        lastMark = now;
        Logger.d("TimeUtil mark +%d ms", elapsed);
        return elapsed;
    }
}
