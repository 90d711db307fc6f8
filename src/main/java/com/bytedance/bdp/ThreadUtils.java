/*
 * Routes work to the right thread. Main-thread work goes through one shared Handler, so posts,
 * delayed posts and cancellations all use the same queue. Background work goes to a given
 * TaskExecutor or to the I/O pool, and execute can wrap a task so that a RuntimeException is
 * logged.
 */
package com.bytedance.bdp;

import android.os.Handler;
import android.os.Looper;

import com.tt.miniapphost.AppBrandLogger;

/**
 * Runs work on the main thread (now, or after a delay) or on one of the runtime's executors.
 */
public final class ThreadUtils {
    /**
     * Bound explicitly to the main Looper, so it works whichever thread loads the class;
     * cancelUITask only removes tasks posted through this handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Runs the task at once when called on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Posts the task to the main thread, after what is queued there. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Takes back a task posted to the main thread that has not run yet. */
    public static void cancelUITask(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /** Runs the task on the executor, as execute does. */
    public static void runTask(Task task, TaskExecutor executor, boolean logErrors) {
        // The method reference is evaluated here, so a null task throws at once instead of on the
        // pool.
        execute(task::execute, executor, logErrors);
    }

    /** Runs the task off the main thread, on the I/O pool. */
    public static void runAsync(Runnable task) {
        BdpExecutors.getIoExecutor().execute(task);
    }

    /**
     * Runs the task on the executor. With logErrors, a task that throws is logged instead of
     * ending the pool's thread.
     */
    public static void execute(final Runnable task, TaskExecutor executor, boolean logErrors) {
        if (!logErrors) {
            executor.execute(task);
            return;
        }
        executor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                // Only RuntimeException is caught; an Error still reaches the pool's thread.
                AppBrandLogger.e("ThreadUtils", "task failed", task, e);
            }
        });
    }
}
