/*
 * Holds one process-wide volatile flag for whether an app launch is in progress. BaseActivityProxy
 * sets it on create and clears it on failure or teardown, and any thread can read it.
 */
package com.tt.miniapp;

/**
 * Whether an app of this process is still launching (from its host's creation to its first
 * frame or its failure).
 */
public final class LaunchStatus {
    private static volatile boolean loading;

    private LaunchStatus() {
    }

    public static boolean isLoading() {
        return loading;
    }

    public static void setLoading(boolean loading) {
        LaunchStatus.loading = loading;
    }
}
