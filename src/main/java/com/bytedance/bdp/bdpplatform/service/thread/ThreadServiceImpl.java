/*
 * Runs work either on the Android main thread, through one static Handler shared by all instances,
 * or on a thread pool owned by each instance. runOnMainThread calls runOrPost with force set, so a
 * task runs at once when the caller is already on the main thread and is posted otherwise.
 * runOnExecutor and runInBackground submit to the same pool.
 */
package com.bytedance.bdp.bdpplatform.service.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bytedance.bdp.serviceapi.defaults.thread.ThreadService;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadServiceImpl implements ThreadService {
    public static final Handler mainHandler;
    public ThreadPoolExecutor executor;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public ThreadServiceImpl() {
        // The pool has 1 core thread, grows to at most 5 only once the 20-slot queue is full, and
        // then silently drops the oldest queued task for each new one.
        executor = new ThreadPoolExecutor(1, 5, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(20), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    // Runs inline when already on the main thread and allowed, otherwise posts to the main handler.
    public void runOrPost(@NonNull Runnable runnable, boolean force) {
        if (isMainThread() && force) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void runOnMainThread(@NonNull Runnable runnable) {
        runOrPost(runnable, true);
    }

    @Override
    public void runOnExecutor(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}
