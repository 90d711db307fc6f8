/*
 * Host-supplied scheduler that accepts Runnables for the main thread, a shared executor or
 * background work.
 */
package com.bytedance.bdp.serviceapi.defaults.thread;

/**
 * Where the runtime runs its work: the main thread, a shared executor or a background thread.
 */
public interface ThreadService {
    void runOnMainThread(Runnable runnable);

    void runOnExecutor(Runnable runnable);

    void runInBackground(Runnable runnable);
}
