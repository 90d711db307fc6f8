// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// What one shown ad was: its placement, format and show id.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final String placementId;
    private final String format;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    @Override
    public String toString() {
        return "{\"placementId\":\"" + placementId + "\",\"format\":\"" + format + "\",\"showId\":\"" + showId
                + "\",\"channel\":\"" + j.channel + "\"}";
    }
}
