/*
 * Buffers timed and error entries under the object lock and writes them to the log in one pass at
 * stopScheduleFlush, after which add writes each new entry straight away.
 */
package com.tt.miniapp.util;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.TimeMeter;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch's time log (an app service): named points with the milliseconds since the log
 * began, and errors. Entries are kept and flushed to the log together until stopScheduleFlush
 * (the launch is over); after that each entry is written at once.
 */
public class TimeLogger {
    private static final String TAG = "TimeLogger";

    private final TimeMeter meter = TimeMeter.newAndStart();
    private final List<String> pending = new ArrayList<>();
    private boolean flushed;

    public synchronized void logTimeDuration(String... names) {
        // Names are joined by commas and followed by the meter's reading, e.g. ("a", "b") read at
        // 120 gives "a,b 120ms".
        add(String.join(",", names) + " " + TimeMeter.stop(meter) + "ms");
    }

    public synchronized void logError(String name, String... messages) {
        add("error " + name + " " + String.join(" ", messages));
    }

    /** Writes what was kept and writes later entries at once. */
    public synchronized void stopScheduleFlush() {
        // Never set back to false, so once flushed the logger stays in direct mode.
        flushed = true;
        for (String entry : pending) {
            AppBrandLogger.i(TAG, entry);
        }
        pending.clear();
    }

    private void add(String entry) {
        if (flushed) {
            AppBrandLogger.i(TAG, entry);
        } else {
            pending.add(entry);
        }
    }
}
