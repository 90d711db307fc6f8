/*
 * Makes non-daemon threads named from a prefix and a running counter. Each thread runs its work at
 * background priority. When an ErrorCallback is given, any Throwable from that work is passed to
 * it instead of escaping run.
 */
package com.bytedance.bdp;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public final ErrorCallback exceptionHandler;

    public NamedThreadFactory(String name, ErrorCallback exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
        SecurityManager s = System.getSecurityManager();
        this.group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = name + "-thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // For name "io", threads are named "io-thread-1", "io-thread-2" and so on. getAndIncrement
        // keeps the numbers unique when several threads call newThread at once, and a stack size
        // of 0 lets the platform choose.
        Thread thread = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0) {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                if (exceptionHandler != null) {
                    try {
                        super.run();
                    } catch (Throwable e) {
                        exceptionHandler.onError(e);
                    }
                } else {
                    super.run();
                }
            }
        };

        // A new Thread inherits daemon status from the thread that creates it, so this clears it.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }

        return thread;
    }
}
