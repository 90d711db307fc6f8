// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The SDK's event agent (named by callers only by its binary name i$h): e(context) is the one agent,
// f(type, trackingInfo) records one ad event; with no report server here, records go to the log.
package com.anythink.core.common;

import android.content.Context;
import android.util.Log;

public final class i$h {
    private static i$h instance;

    private i$h() {
    }

    public static synchronized i$h e(Context context) {
        if (instance == null) {
            instance = new i$h();
        }
        return instance;
    }

    public void f(int type, d$i trackingInfo) {
        record("event " + type + " " + trackingInfo);
    }

    /** Records one tracking line; also used by the SDK's other reporters. */
    public void record(String line) {
        Log.d("anythink", System.currentTimeMillis() + " " + line);
    }
}
