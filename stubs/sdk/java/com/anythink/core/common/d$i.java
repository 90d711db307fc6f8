// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The tracking info of one ad (named by callers only by its binary name d$i): placement, format and the
// request id that ties its reports together.
package com.anythink.core.common;

import java.util.UUID;

public final class d$i {
    public final String placementId;
    public final String format;
    public final String requestId = UUID.randomUUID().toString();

    public d$i(String placementId, String format) {
        this.placementId = placementId == null ? "" : placementId;
        this.format = format == null ? "" : format;
    }

    @Override
    public String toString() {
        return placementId + "/" + format + "/" + requestId;
    }
}
