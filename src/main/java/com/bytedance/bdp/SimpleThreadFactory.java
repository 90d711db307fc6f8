/*
 * Gives each new thread the factory's name plus a running count, so a factory named "io" makes
 * "io-1", then "io-2".
 */
package com.bytedance.bdp;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names its threads "<name>-<n>", n counting from 1.
 */
public final class SimpleThreadFactory implements ThreadFactory {
    private final String name;
    /**
     * The counter is atomic, so threads made at the same time never share a number.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    public SimpleThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + count.getAndIncrement());
    }
}
