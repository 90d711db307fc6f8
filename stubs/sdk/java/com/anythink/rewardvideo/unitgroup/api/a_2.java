// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The rewarded-video adapter (one loaded ad), named by callers only as a_2. Its impression listener gets
// the ad's events; clearImpressionListener() drops it.
package com.anythink.rewardvideo.unitgroup.api;

public class a_2 extends com.anythink.core.api.b {
    public b impressionListener;

    public a_2(String placementId) {
        super(placementId, "RewardedVideo");
    }

    public void clearImpressionListener() {
        impressionListener = null;
    }

    @Override
    public void destory() {
        impressionListener = null;
        super.destory();
    }
}
