/*
 * Counts frames by posting itself again as a Choreographer frame callback on every frame while
 * started. It keeps two counters: one read and reset by collect for the monitor report, and one
 * for an optional on-screen display refreshed every display interval. Counter access is
 * synchronized because doFrame runs on the choreographer's thread while collect can be called from
 * another thread, such as the monitor handler's.
 */
package com.tt.miniapp.monitor;

import android.view.Choreographer;
import android.widget.TextView;

/**
 * The frame rate of the thread's Choreographer while started; with a display view, it is shown
 * there every interval.
 */
public class FpsMonitor implements MonitorHandler.Monitor, Choreographer.FrameCallback {
    private final Choreographer choreographer;
    private final long displayInterval;
    private TextView displayView;
    private volatile boolean started;
    private int frames;
    private long since;
    private int displayFrames;
    private long displaySince;

    public FpsMonitor(Choreographer choreographer) {
        // A display interval of 0 turns the on-screen display off, leaving only collect.
        this(choreographer, 0);
    }

    public FpsMonitor(Choreographer choreographer, int displayIntervalMillis) {
        this.choreographer = choreographer;
        this.displayInterval = displayIntervalMillis;
    }

    public void setDisplayView(TextView view) {
        this.displayView = view;
    }

    @Override
    public String getName() {
        return "fps";
    }

    @Override
    public synchronized void start() {
        if (!started) {
            started = true;
            // Both windows restart at start, so time spent stopped does not dilute the first rate.
            since = displaySince = System.currentTimeMillis();
            frames = displayFrames = 0;
            choreographer.postFrameCallback(this);
        }
    }

    @Override
    public synchronized void stop() {
        // started is cleared as well as the callback removed, so a frame callback that still fires
        // after stop returns without counting or posting itself again.
        started = false;
        choreographer.removeFrameCallback(this);
    }

    @Override
    public synchronized Object collect() {
        long now = System.currentTimeMillis();
        // Example: 300 frames since a collect 5000 ms ago gives 300 * 1000 / 5000 = 60; max(1,
        // ...) avoids dividing by zero when two collects fall in the same millisecond.
        long fps = frames * 1000L / Math.max(1, now - since);
        frames = 0;
        since = now;
        return fps;
    }

    @Override
    public synchronized void doFrame(long frameTimeNanos) {
        if (!started) {
            return;
        }
        frames++;
        displayFrames++;
        long now = System.currentTimeMillis();
        if (displayView != null && displayInterval > 0 && now - displaySince >= displayInterval) {
            // Example: 31 frames in 510 ms shows "FPS 60" through integer division; the text is
            // set through post so it changes on the view's thread.
            final long fps = displayFrames * 1000L / (now - displaySince);
            displayFrames = 0;
            displaySince = now;
            displayView.post(() -> displayView.setText("FPS " + fps));
        }
        choreographer.postFrameCallback(this);
    }
}
