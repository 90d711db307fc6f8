/*
 * Relays one reward-video ad's lifecycle events from the platform ad b_3 to the listener a, each
 * wrapped by ATAdInfo.c. Along the way it records tracking data. a() stamps the show time. f()
 * marks the reward. b() uses both to report the play and then destroys the ad. c() reports a show
 * failure, and d() and e() log other events. Destruction waits 5 seconds unless the reward was
 * granted, and after a failure it is posted to h.d().
 */
package com.anythink.rewardvideo.a;

import android.os.SystemClock;

import com.anythink.core.api.AdError;
import com.anythink.core.api.n;
import com.anythink.core.common.b.e;
import com.anythink.core.common.b.h;
import com.anythink.core.common.d$i;
import com.anythink.core.common.g.g;
import com.anythink.core.common.i$h;
import com.anythink.core.common.i$j;

public final class c implements com.anythink.rewardvideo.unitgroup.api.b {

    public com.anythink.rewardvideo.api.c a;

    /**
     * Wall-clock start of the show, set in a(). Zero means a() never ran, so b() skips the
     * duration report.
     */
    public long c_3 = 0;
    /**
     * Monotonic start time from elapsedRealtime. b() subtracts it from the current value, so a
     * clock change cannot skew the duration: shown at 10000 and closed at 25000 gives 15000 ms.
     */
    public long d;

    /**
     * True once f() reports the reward. b() passes it to both tracking calls and uses it to pick
     * immediate or delayed destroy.
     */
    public boolean e_3;

    public com.anythink.rewardvideo.unitgroup.api.a_2 b_3;

    public c(com.anythink.rewardvideo.unitgroup.api.a_2 unitAd, com.anythink.rewardvideo.api.c listener) {
        this.a = listener;
        this.b_3 = unitAd;
    }

    @Override
    public final void a() {
        // Both clocks are sampled together. The wall time is kept for reporting, and the monotonic
        // one for the elapsed duration.
        c_3 = System.currentTimeMillis();
        d = SystemClock.elapsedRealtime();
        if (b_3 != null) {
            d$i trackingInfo = b_3.getTrackingInfo();
            i$h.e(h.d().t()).f(8, trackingInfo);
            i$h.e(h.d().t()).f(4, trackingInfo);
            g.e(trackingInfo, ((e.b) null).c, ((e.b) null).f, "");
        }
        if (a != null) {
            a.h(com.anythink.core.api.ATAdInfo.c(b_3));
        }
    }

    @Override
    public final void b() {
        if (b_3 != null) {
            d$i trackingInfo = b_3.getTrackingInfo();
            g.e(trackingInfo, ((e.b) null).e, ((e.b) null).f, "");

            // Guards against a close without a prior show, where c_3 is still 0 and the duration
            // would be meaningless.
            if (c_3 != 0) {
                i$j.l(trackingInfo, e_3, c_3, System.currentTimeMillis(), SystemClock.elapsedRealtime() - d);
            }
            i$j.j(trackingInfo, e_3);

            if (e_3) {
                // After a reward the ad is torn down at once. Any Throwable from the platform ad
                // is swallowed, so the close callback below still runs.
                try {
                    b_3.clearImpressionListener();
                    b_3.destory();
                } catch (Throwable th) {
                }
            } else {
                // destory after 5s
                h.d().i(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            b_3.clearImpressionListener();
                            b_3.destory();
                        } catch (Throwable th) {
                        }
                    }
                }, 5000);
            }

            if (a != null) {
                a.b(com.anythink.core.api.ATAdInfo.c(b_3));
            }
        }
    }

    @Override
    public final void c(String id, String message) {
        // The platform's id and message become an AdError under code "4006". That error is used
        // for tracking and passed to the listener.
        AdError adError = n.a("4006", id, message);

        if (b_3 != null) {
            d$i trackingInfo = b_3.getTrackingInfo();
            g.e(trackingInfo, ((e.b) null).c, ((e.b) null).g, adError.e());

            i$j.z(trackingInfo, adError);
        }

        if (a != null) {
            a.i(adError, com.anythink.core.api.ATAdInfo.c(b_3));
        }

        // Like b(), this runnable skips a null b_3 and ignores exceptions from destroy.
        h.d().h(new Runnable() {
            @Override
            public final void run() {
                if (b_3 == null) {
                    return;
                }
                try {
                    b_3.clearImpressionListener();
                    b_3.destory();
                } catch (Throwable th) {
                }
            }
        });
    }

    @Override
    public final void d() {
        if (b_3 != null) {
            d$i trackingInfo = b_3.getTrackingInfo();
            i$h.e(h.d().t()).f(9, trackingInfo);
        }
        if (a != null) {
            a.e(com.anythink.core.api.ATAdInfo.c(b_3));
        }
    }

    @Override
    public final void e() {
        if (b_3 != null) {
            d$i trackingInfo = b_3.getTrackingInfo();
            i$h.e(h.d().t()).f(6, trackingInfo);
            g.e(trackingInfo, ((e.b) null).d, ((e.b) null).f, "");
        }
        if (a != null) {
            a.g(com.anythink.core.api.ATAdInfo.c(b_3));
        }
    }

    @Override
    public final void onDeeplinkCallback(boolean isSuccess) {
        // The deeplink result is delivered only to listeners that are also
        // com.anythink.rewardvideo.api.b. Other listeners never see it.
        if (a != null && a instanceof com.anythink.rewardvideo.api.b) {
            ((com.anythink.rewardvideo.api.b) a).a(com.anythink.core.api.ATAdInfo.c(b_3), isSuccess);
        }
    }

    @Override
    public final void f() {
        // Set before notifying, so a later b() sees the reward and destroys the ad without the
        // delay.
        e_3 = true;
        if (a != null) {
            a.f(com.anythink.core.api.ATAdInfo.c(b_3));
        }
    }

}
