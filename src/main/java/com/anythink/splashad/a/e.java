package com.anythink.splashad.a;

import com.anythink.core.api.AdError;

/**
 * Destroys the splash ad and reports the error to the pending callback.
 */
public final class e implements Runnable {
    public final f c;
    public final com.anythink.splashad.unitgroup.api.a_2 a;
    public final AdError b;

    public e(f owner, com.anythink.splashad.unitgroup.api.a_2 ad, AdError error) {
        this.c = owner;
        this.a = ad;
        this.b = error;
    }

    /**
     * Destroys the ad before reporting, then drops the controller so it fires only once through
     * this path.
     */
    @Override
    public final void run() {
        if (a != null) {
            a.destory();
        }

        // report the failure
        if (c.d != null) {
            // c(b) cancels the timer and reports the error unless a result was already delivered.
            c.d.c(b);
        }
        c.d = null;
    }
}
