// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The interstitial listener (ATInterstitialListener), named by callers only as c:
// d = loaded, g = load failed, h = shown, i = clicked, f = closed, b/c = video start/end, e = video error.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface c {
    void b(ATAdInfo adInfo);

    void c(ATAdInfo adInfo);

    void d();

    void e(AdError adError);

    void f(ATAdInfo adInfo);

    void g(AdError adError);

    void h(ATAdInfo adInfo);

    void i(ATAdInfo adInfo);
}
