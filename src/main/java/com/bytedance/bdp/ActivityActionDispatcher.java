/*
 * Holds no state and cannot be instantiated; it only groups the ResultCallback type.
 */
package com.bytedance.bdp;

/**
 * Hands activity actions (ActivityActionHandler) their activity, and their outcome back.
 */
public final class ActivityActionDispatcher {
    private ActivityActionDispatcher() {
    }

    /** Hears how an activity action ended. */
    public interface ResultCallback {
    }
}
