/*
 * Null-tolerant runner: a null task is skipped, and an exception thrown by the task reaches the
 * caller.
 */
package com.bytedance.bdp;

/**
 * Runs an optional task.
 */
public final class RunnableUtils {
    private RunnableUtils() {
    }

    /** Runs the task when there is one. */
    public static void invoke(Runnable task) {
        if (task != null) {
            task.run();
        }
    }
}
