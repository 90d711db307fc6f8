// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The splash adapter (one loaded splash ad), named by callers only as a_2.
package com.anythink.splashad.unitgroup.api;

public class a_2 extends com.anythink.core.api.b {
    public a_2(String placementId) {
        super(placementId, "Splash");
    }
}
