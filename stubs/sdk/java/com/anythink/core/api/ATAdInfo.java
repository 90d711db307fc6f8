// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// What one shown ad was: its placement, format and show id. c(ad) is the info of a loaded ad adapter
// (the ad's request id serves as its show id; an empty info for no ad).
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final String placementId;
    private final String format;
    private final String showId;

    public ATAdInfo(String placementId, String format) {
        this(placementId, format, UUID.randomUUID().toString());
    }

    private ATAdInfo(String placementId, String format, String showId) {
        this.placementId = placementId;
        this.format = format;
        this.showId = showId;
    }

    public static ATAdInfo c(b ad) {
        if (ad == null) {
            return new ATAdInfo("", "", "");
        }
        com.anythink.core.common.d$i t = ad.getTrackingInfo();
        return new ATAdInfo(t.placementId, t.format, t.requestId);
    }

    @Override
    public String toString() {
        return "{\"placementId\":\"" + placementId + "\",\"format\":\"" + format + "\",\"showId\":\"" + showId
                + "\",\"channel\":\"" + j.channel + "\"}";
    }
}
