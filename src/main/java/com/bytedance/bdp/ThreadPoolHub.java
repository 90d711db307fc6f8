/*
 * Provides a shared pair of thread pools, a fixed eight-thread high-priority pool and a fixed
 * four-thread low-priority pool, each built lazily on first request; the constructor fetches both,
 * and execute sends all work to the high-priority one.
 */
package com.bytedance.bdp;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHub implements TaskExecutor {
    public volatile ThreadPoolExecutor highPriorityPool;
    public volatile ThreadPoolExecutor lowPriorityPool;
    public ThreadPoolExecutor highPriorityExecutor;
    public ThreadPoolExecutor lowPriorityExecutor;

    public static ThreadPoolHub getInstance() {
        return Holder.getInstance();
    }

    public ThreadPoolHub() {
        highPriorityExecutor = getHighPriorityThreadPool();
        lowPriorityExecutor = getLowPriorityThreadPool();
    }

    public final ThreadPoolExecutor getHighPriorityThreadPool() {
        // Double-checked locking: the volatile field makes a pool built inside the lock visible to
        // threads reading outside it, and both getters share the same class-level lock.
        if (highPriorityPool == null) {
            synchronized (ThreadPoolHub.class) {
                if (highPriorityPool == null) {
                    // Core and maximum are both eight and the queue is unbounded, so the pool
                    // never exceeds eight threads and extra tasks wait in the queue.
                    highPriorityPool = new ThreadPoolExecutor(
                            8, 8, 5, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(),
                            new NamedThreadFactory("high-priority", null)
                    );
                    // Lets even core threads exit after five idle seconds, so an idle pool keeps
                    // no threads.
                    highPriorityPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return highPriorityPool;
    }

    public final ThreadPoolExecutor getLowPriorityThreadPool() {
        if (lowPriorityPool == null) {
            synchronized (ThreadPoolHub.class) {
                if (lowPriorityPool == null) {
                    lowPriorityPool = new ThreadPoolExecutor(
                            4, 4, 5, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(),
                            new SimpleThreadFactory("low-priority")
                    );
                    lowPriorityPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return lowPriorityPool;
    }

    /**
     * 提交任务,使用高优先级线程池
     */
    @Override
    public void execute(Runnable runnable) {
        highPriorityExecutor.execute(runnable);
    }

    public static class Holder {
        /**
         * Built during Holder's class initialization, at the latest when getInstance first reads
         * it.
         */
        public static ThreadPoolHub instance = new ThreadPoolHub();

        public static ThreadPoolHub getInstance() {
            return instance;
        }
    }
}
