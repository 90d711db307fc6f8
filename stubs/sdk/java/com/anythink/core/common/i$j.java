// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The SDK's show reporter (named by callers only by its binary name i$j): l = show duration, j = close,
// z = show failure. Each report goes to the event agent.
package com.anythink.core.common;

import com.anythink.core.api.AdError;
import com.anythink.core.common.b.h;

public final class i$j {
    private i$j() {
    }

    public static void l(d$i trackingInfo, boolean rewarded, long startTime, long endTime, long durationMs) {
        i$h.e(h.d().t()).record("duration " + trackingInfo + " rewarded=" + rewarded + " start=" + startTime
                + " end=" + endTime + " ms=" + durationMs);
    }

    public static void j(d$i trackingInfo, boolean rewarded) {
        i$h.e(h.d().t()).record("close " + trackingInfo + " rewarded=" + rewarded);
    }

    public static void z(d$i trackingInfo, AdError error) {
        i$h.e(h.d().t()).record("showFail " + trackingInfo + " " + error.e());
    }
}
