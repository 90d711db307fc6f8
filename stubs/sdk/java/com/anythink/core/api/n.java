// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The SDK's error-code table (ErrorCode), named by callers only as n: a(code, platformCode, platformMsg)
// makes the AdError for a code, carrying the ad network's own code and message.
package com.anythink.core.api;

public final class n {
    private n() {
    }

    public static AdError a(String code, String platformCode, String platformMsg) {
        String desc;
        switch (code) {
            case "3001": desc = "placementId is empty"; break;
            case "4001": desc = "ad is not ready"; break;
            case "4006": desc = "ad show failed"; break;
            default: desc = "ad error"; break;
        }
        return new AdError(code, desc, platformCode, platformMsg);
    }
}
