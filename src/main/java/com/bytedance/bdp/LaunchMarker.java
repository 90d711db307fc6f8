/*
 * Stores marks in insertion order under a lock; marking a point again replaces its time but keeps
 * its place in the order.
 */
package com.bytedance.bdp;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Time points of one launch (milliseconds of the monotonic clock by point name), passed from the
 * opener to the launcher that handles it.
 */
public class LaunchMarker {
    private final Map<String, Long> points = new LinkedHashMap<>();

    public synchronized void mark(String point) {
        points.put(point, SystemClock.elapsedRealtime());
    }

    /** The time of the point; -1 when it was not marked. */
    public synchronized long get(String point) {
        Long time = points.get(point);
        // -1 cannot clash with a real mark, because elapsedRealtime is never negative.
        return time == null ? -1 : time;
    }
}
