// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The SDK's ad-track logger, named by callers only as g.g: e(trackingInfo, action, result, message).
package com.anythink.core.common.g;

import com.anythink.core.common.b.h;
import com.anythink.core.common.d$i;
import com.anythink.core.common.i$h;

public final class g {
    private g() {
    }

    public static void e(d$i trackingInfo, String action, String result, String message) {
        i$h.e(h.d().t()).record(action + " " + result + " " + trackingInfo + (message == null || message.isEmpty() ? "" : " " + message));
    }
}
