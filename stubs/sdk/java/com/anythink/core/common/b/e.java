// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The SDK's constants, named by callers only as e; e.b holds the ad-track actions (c = show, d = click,
// e = close) and results (f = success, g = fail).
package com.anythink.core.common.b;

public final class e {
    private e() {
    }

    public static final class b {
        public static final String c = "show";
        public static final String d = "click";
        public static final String e = "close";
        public static final String f = "success";
        public static final String g = "fail";

        private b() {
        }
    }
}
