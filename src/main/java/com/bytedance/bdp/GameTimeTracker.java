/*
 * Adds up play time from monotonic clock readings. foregroundSince is the elapsedRealtime at which
 * the current foreground span began, or 0 while in the background, and playedMillis is the sum of
 * closed spans. Every update is ignored unless playing is set. All methods lock the instance, so
 * they may be called from any thread.
 */
package com.bytedance.bdp;

import android.os.SystemClock;

/**
 * The play time of the running game: from its first frame to its end, less the time it spent in
 * the background.
 */
public final class GameTimeTracker {
    private static final GameTimeTracker INSTANCE = new GameTimeTracker();

    private long playedMillis;
    private long foregroundSince;
    private boolean playing;

    public static GameTimeTracker getInstance() {
        return INSTANCE;
    }

    /** The game shows its first frame: play starts now (a game played before starts over). */
    public synchronized void start() {
        playedMillis = 0;
        foregroundSince = SystemClock.elapsedRealtime();
        playing = true;
    }

    public synchronized void onBackground() {
        if (playing && foregroundSince > 0) {
            // Example: start at 10000 and background at 25000 add 15000; foreground at 40000 and
            // finish at 50000 add 10000, so finish returns 25000.
            playedMillis += SystemClock.elapsedRealtime() - foregroundSince;
            foregroundSince = 0;
        }
    }

    public synchronized void onForeground() {
        if (playing && foregroundSince == 0) {
            foregroundSince = SystemClock.elapsedRealtime();
        }
    }

    /** The time played so far, in milliseconds. */
    public synchronized long getPlayedMillis() {
        return playedMillis + (playing && foregroundSince > 0 ? SystemClock.elapsedRealtime() - foregroundSince : 0);
    }

    /** The game ends: its play time in milliseconds (0 for a game that never showed a frame). */
    public synchronized long finish() {
        onBackground();
        long played = playedMillis;
        playing = false;
        playedMillis = 0;
        return played;
    }
}
