/*
 * Posts runnables to one Handler bound to the main looper, created once when the class loads.
 */
package com.bytedance.bdp;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
