/*
 * A process-wide flag, volatile so a change made on one thread is seen by the others.
 */
package com.tt.miniapp.monitor;

/**
 * Whether the running app's performance is being reported (a detailed report while the debug
 * console is on).
 */
public final class PerformanceConfig {
    public static volatile boolean reporting;

    private PerformanceConfig() {
    }
}
