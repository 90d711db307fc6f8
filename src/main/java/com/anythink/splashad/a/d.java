package com.anythink.splashad.a;

/**
 * Completes the pending callback and clears it.
 */
public final class d implements Runnable {
    /**
     * The splash owner; its field d holds the pending timeout controller.
     */
    public final f a;

    public d(f splash) {
        this.a = splash;
    }

    @Override
    public final void run() {
        // close timeout controller
        if (a.d != null) {
            a.d.b();
        }
        // Cleared even when already null, so a later finish or error finds nothing to complete.
        a.d = null;
    }
}
