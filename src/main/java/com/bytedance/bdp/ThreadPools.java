/*
 * Three lazily made executors: each holder class builds its pool the first time its getter runs,
 * and the JVM's class initialization does that once and thread-safely.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The runtime's shared pools: IO (grows as needed), CPU (one thread per core) and a single
 * thread for work that must run in order. Errors of their tasks are logged.
 */
public final class ThreadPools {
    private static final ErrorCallback LOG_ERROR = error -> AppBrandLogger.eWithThrowable("ThreadPools", "task failed", error);

    private static final class Io {
        /**
         * No queue and no thread cap: a SynchronousQueue hands each task straight to a thread,
         * starting a new one when none is idle, and idle threads end after 30 s.
         */
        static final ExecutorService POOL = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30, TimeUnit.SECONDS,
                new java.util.concurrent.SynchronousQueue<Runnable>(), new NamedThreadFactory("bdp-io", LOG_ERROR));
    }

    private static final class Cpu {
        /**
         * Core and maximum both equal the processor count, with an unbounded queue. Extra tasks
         * wait in the queue, and the 30 s timeout never retires these core threads.
         */
        static final ExecutorService POOL = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
                Runtime.getRuntime().availableProcessors(), 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("bdp-cpu", LOG_ERROR));
    }

    private static final class Single {
        /**
         * One thread works through a FIFO queue, so tasks run one at a time in the order they were
         * submitted.
         */
        static final ExecutorService POOL = Executors.newSingleThreadExecutor(new NamedThreadFactory("bdp-single", LOG_ERROR));
    }

    private ThreadPools() {
    }

    public static ExecutorService getIoPool() {
        return Io.POOL;
    }

    public static ExecutorService getCpuPool() {
        return Cpu.POOL;
    }

    public static ExecutorService getSinglePool() {
        return Single.POOL;
    }
}
