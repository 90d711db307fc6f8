// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The base of the SDK's ad adapters, named by callers only as b: one loaded ad of one placement, with its
// tracking info; destory() (the SDK's spelling) ends it.
package com.anythink.core.api;

import com.anythink.core.common.d$i;

public abstract class b {
    private final d$i trackingInfo;
    private boolean destroyed;

    protected b(String placementId, String format) {
        trackingInfo = new d$i(placementId, format);
    }

    public d$i getTrackingInfo() {
        return trackingInfo;
    }

    public void destory() {
        destroyed = true;
    }
}
