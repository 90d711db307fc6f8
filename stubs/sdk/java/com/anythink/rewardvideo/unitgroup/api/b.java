// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The rewarded-video adapter's event listener, named by callers only as b: a = play start, b = closed,
// c(code, msg) = play failed, d = reward, e = clicked, f = play end, onDeeplinkCallback = deeplink opened.
package com.anythink.rewardvideo.unitgroup.api;

public interface b {
    void a();

    void b();

    void c(String code, String message);

    void d();

    void e();

    void f();

    void onDeeplinkCallback(boolean isSuccess);
}
