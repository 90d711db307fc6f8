// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The rewarded-video listener with the deeplink callback (ATRewardVideoExListener), named by callers only
// as b: a(adInfo, isSuccess) = a deeplink was opened (or failed to open).
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;

public interface b extends c {
    void a(ATAdInfo adInfo, boolean isSuccess);
}
