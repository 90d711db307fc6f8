// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The rewarded-video listener (ATRewardVideoListener), named by callers only as c: c = loaded,
// d = load failed, h = play start, f = play end, e = reward, g = clicked, b = closed, i = play failed.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface c {
    void b(ATAdInfo adInfo);

    void c();

    void d(AdError adError);

    void e(ATAdInfo adInfo);

    void f(ATAdInfo adInfo);

    void g(ATAdInfo adInfo);

    void h(ATAdInfo adInfo);

    void i(AdError adError, ATAdInfo adInfo);
}
