/*
 * Both fields are static and volatile, so a write made on one thread is seen by a reader on
 * another. The private constructor keeps the class from being instantiated.
 */
package com.tt.miniapp.view.swipeback;

/**
 * How the user is leaving the running app: the exit type ("back", "btn") and whether it was a
 * swipe. Set where the exit starts, read when the exit is reported.
 */
public final class SwipeBackConfig {
    public static volatile String exitType;
    public static volatile boolean isSwipe;

    private SwipeBackConfig() {
    }
}
