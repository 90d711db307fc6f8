/*
 * Splash load controller that settles one outcome per id. b() reports success, c() reports
 * failure, and the timer task reports a timeout. Whichever runs first sets c, and the others are
 * skipped.
 */
package com.anythink.splashad.a;

import com.anythink.core.api.AdError;

import java.util.Timer;
import java.util.TimerTask;

public abstract class b {

    public Timer b;

    public boolean c = false;
    public String a;


    /**
     * Runs on the Timer thread once g()'s delay expires, unless b() or c() cancelled the timer
     * first.
     */
    public TimerTask d = new TimerTask() {
        @Override
        public final void run() {
            // timeout
            if (!c) {
                c = true;
                e(a);
            }
        }
    };

    public void f(String id) {
        this.a = id;
    }

    public void g(int timeMs) {
        if (b == null) {
            b = new Timer();
        }
        // One-shot delay in milliseconds. With g(3000) and no result within 3 s, e(a) reports the
        // timeout.
        b.schedule(d, timeMs);
    }

    public void b() {
        if (b != null) {
            // Stops the pending timeout before success is reported, so e() cannot fire afterwards.
            b.cancel();
        }
        if (!c) {
            c = true;

            a(a);
        }
    }

    public void c(AdError adError) {
        if (b != null) {
            b.cancel();
        }
        if (!c) {
            c = true;

            d(a, adError);
        }
    }

    public abstract void a(String id);

    public abstract void d(String id, AdError adError);

    public abstract void e(String id);
}
