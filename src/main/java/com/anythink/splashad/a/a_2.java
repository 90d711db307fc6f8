/*
 * Splash listener base whose d() lets b() run only on its first call. Subclasses supply all four
 * callbacks.
 */
package com.anythink.splashad.a;

public abstract class a_2 {

    /**
     * Set on the first d() call and never reset here.
     */
    public boolean a;

    // forwards to b(...) only on the first call
    public void d(com.anythink.core.api.ATAdInfo adInfo) {
        if (!a) {
            a = true;
            b(adInfo);
        }
    }

    public abstract void a(com.anythink.core.api.ATAdInfo adInfo);

    public abstract void b(com.anythink.core.api.ATAdInfo adInfo);

    public abstract void c(com.anythink.core.api.ATAdInfo adInfo);

    public abstract void e(com.anythink.core.api.ATAdInfo adInfo, boolean timeout);
}
