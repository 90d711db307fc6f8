/*
 * Forwards the shared base's outcome callbacks to the reward-video listener J. b() passes success
 * and h() passes the AdError. While the inherited flag s_2 is set, both return early and leave J
 * in place.
 */
package com.anythink.rewardvideo.a;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.common.i;

public final class b extends i {
    public com.anythink.rewardvideo.api.c J;

    public b(Context ctx) {
        super(ctx);
    }

    @Override
    public final void b() {
        if (this.s_2) {
            return;
        }
        if (J != null) {
            J.c();
        }
        // Clearing J here means a later b() or h() finds it null and notifies nothing, unless J is
        // assigned again.
        J = null;
    }

    @Override
    public final void w() {
        J = null;
    }

    @Override
    public final void h(AdError adError) {
        if (this.s_2) {
            return;
        }
        if (J != null) {
            J.d(adError);
        }
        J = null;
    }

    @Override
    public final void e(com.anythink.core.api.b ad) {
    }
}
