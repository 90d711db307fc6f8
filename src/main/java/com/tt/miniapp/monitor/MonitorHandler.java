/*
 * Runs a collection loop on a dedicated handler thread. start starts every monitor and posts
 * collect after the interval; each collect gathers the non-null values under the monitors' names
 * into one JSON object, reports it and posts itself again. stop cancels the pending collect and
 * stops the monitors, and a later start reuses the same thread.
 */
package com.tt.miniapp.monitor;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.bdp.MonitorReporter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the running app's monitors (frame rate, engine data) while reporting runs, every
 * interval, and sends what they measured as "mp_performance".
 */
public class MonitorHandler {
    /** A measure of the running app. */
    public interface Monitor {
        String getName();

        void start();

        void stop();

        /** What it measured since the last collection; null when nothing. */
        Object collect();
    }

    /**
     * Shared by all handlers and read at each post, so a change applies from the next scheduled
     * collection; the default is 10 seconds.
     */
    private static volatile long interval = 10_000L;

    private final List<Monitor> monitors = new CopyOnWriteArrayList<>();
    private final Runnable collect = this::collect;
    private Handler handler;
    private volatile boolean running;

    public static void setInterval(long millis) {
        interval = millis;
    }

    public void addMonitor(Monitor monitor) {
        monitors.add(monitor);
        // A monitor added while running is started at once; one added while stopped starts with
        // the next start.
        if (running) {
            monitor.start();
        }
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        // The thread is created on the first start only and kept across stop and start cycles.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("tma-monitor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        for (Monitor monitor : monitors) {
            monitor.start();
        }
        handler.postDelayed(collect, interval);
    }

    public synchronized void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(collect);
        }
        for (Monitor monitor : monitors) {
            monitor.stop();
        }
    }

    private void collect() {
        // Returns early for a collect that was already dequeued when stop ran.
        if (!running) {
            return;
        }
        JSONObject metric = new JSONObject();
        for (Monitor monitor : monitors) {
            Object value = monitor.collect();
            if (value != null) {
                try {
                    metric.put(monitor.getName(), value);
                } catch (JSONException e) {
                    // names are plain
                }
            }
        }
        // Reported even when every monitor returned null, as an empty object.
        MonitorReporter.report("mp_performance", null, metric, null);
        handler.postDelayed(collect, interval);
    }
}
