/*
 * Runs a countdown on a Handler: each message 1 measures the time left against an elapsedRealtime
 * deadline and then calls onTick, waits out a final partial interval, or stops and calls onFinish.
 * start() sets the deadline, pause() saves the remaining time and drops queued ticks, and resume()
 * rebuilds the deadline from that time and posts a new tick. start() and the handler's processing
 * both lock the countdown object.
 */
package com.obbevel.mygold.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public abstract class PausableCountdown {

    /**
     * Holds only a weak reference, so a queued message does not keep the countdown alive; once it
     * is collected, messages are dropped.
     */
    public static class CountdownHandler extends Handler {
        public final WeakReference<PausableCountdown> mCountdown;

        public CountdownHandler(PausableCountdown countdown) {
            mCountdown = new WeakReference<>(countdown);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mCountdown == null || mCountdown.get() == null) return;

            synchronized (mCountdown.get()) {
                if (isPausedOf(mCountdown.get())) return;

                final long millis = getTargetTimeOf(mCountdown.get())
                        - SystemClock.elapsedRealtime();
                if (millis <= 0) {
                    mCountdown.get().stop();
                    mCountdown.get().onFinish();
                } else if (millis < getTickIntervalOf(mCountdown.get())) {
                    sendMessageDelayed(obtainMessage(1), millis);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    mCountdown.get().onTick(millis);

                    // Skip ticks that were missed while onTick was running
                    long delay = lastTickStart + getTickIntervalOf(mCountdown.get())
                            - SystemClock.elapsedRealtime();
                    // With a 1000 ms interval and an onTick that took 2500 ms, delay goes -1500,
                    // -500, then 500, keeping ticks on the original grid.
                    while (delay < 0)
                        delay += getTickIntervalOf(mCountdown.get());
                    // onTick may have called stop(), and in that case no further tick is queued.
                    if (!isStoppedOf(mCountdown.get())) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    }

    public long duration;
    public final long tickInterval;
    /**
     * Deadline in elapsedRealtime milliseconds; it is 0 before start and after reset, which
     * isRunning relies on.
     */
    public long targetTime;
    public long remainingTime;
    public boolean stopped = false;
    public boolean paused = false;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the countdown, so
     * ticks and callbacks run there.
     */
    public Handler handler = new CountdownHandler(this);

    public PausableCountdown(long millisDuration, long millisTickInterval) {
        duration = millisDuration;
        tickInterval = millisTickInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public static long getTickIntervalOf(PausableCountdown pausableCountdown) {
        return pausableCountdown.tickInterval;
    }

    public static boolean isPausedOf(PausableCountdown pausableCountdown) {
        return pausableCountdown.paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public static long getTargetTimeOf(PausableCountdown pausableCountdown) {
        return pausableCountdown.targetTime;
    }

    public static boolean isStoppedOf(PausableCountdown pausableCountdown) {
        return pausableCountdown.stopped;
    }

    public final synchronized PausableCountdown start() {
        // A non-positive duration finishes at once, with no tick and no deadline.
        if (duration <= 0) {
            onFinish();
            return this;
        }
        targetTime = SystemClock.elapsedRealtime() + duration;
        handler.sendMessage(handler.obtainMessage(1));
        stopped = false;
        paused = false;
        return this;
    }

    public final void stop() {
        handler.removeMessages(1);
        stopped = true;
    }

    /**
     * Clears all timing state and pending messages without restarting; start() has to be called to
     * run again.
     */
    public void reset(long millisDuration) {
        duration = millisDuration;
        targetTime = 0;
        remainingTime = 0;
        paused = false;
        stopped = false;
        handler.removeCallbacksAndMessages(null);
    }

    public long resume() {
        if (paused) {
            // For example, 4000 ms saved by pause() and resumed at elapsedRealtime 10000 gives a
            // deadline of 14000.
            targetTime = remainingTime + SystemClock.elapsedRealtime();
            paused = false;
            handler.sendMessage(handler.obtainMessage(1));
        }
        return remainingTime;
    }

    public long pause() {
        if (!paused) {
            remainingTime = targetTime - SystemClock.elapsedRealtime();
            paused = true;
            // A queued tick would run on after a resume beside the one the resume sends.
            handler.removeMessages(1);
        }
        return remainingTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Started (targetTime set) and neither paused nor stopped.
     */
    public boolean isRunning() {
        return targetTime != 0 && !stopped && !paused;
    }
}
