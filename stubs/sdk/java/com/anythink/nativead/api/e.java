// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The native ad event listener (ATNativeEventListener), named by callers only as e: a = video progress,
// b = video end, c = clicked, d = video start, e = impressed.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface e {
    void a(ATNativeAdView view, int progress);

    void b(ATNativeAdView view);

    void c(ATNativeAdView view, ATAdInfo adInfo);

    void d(ATNativeAdView view);

    void e(ATNativeAdView view, ATAdInfo adInfo);
}
