// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The SDK's context (named by callers only as h): d() is the one instance, t() the application context
// given at init, h(r) runs r on the main thread, i(r, ms) runs it there after ms.
package com.anythink.core.common.b;

import android.content.Context;

import com.anythink.core.api.ATStandIn;

public final class h {
    private static final h INSTANCE = new h();
    private Context context;

    private h() {
    }

    public static h d() {
        return INSTANCE;
    }

    public void setContext(Context appContext) {
        context = appContext;
    }

    public Context t() {
        return context;
    }

    public void h(Runnable r) {
        ATStandIn.post(r);
    }

    public void i(Runnable r, long delayMs) {
        ATStandIn.postDelayed(r, delayMs);
    }
}
