// Stand-in for the ByteDance AppLog SDK's init configuration (InitConfig), which no registry serves.
package com.bytedance.applog;

public class m {
    public final String appId;
    public final String channel;
    public int uriConfig;
    public boolean autoTrack;
    public boolean abEnabled;

    public m(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /** Sets the reporting endpoint region. */
    public m U(int uriConfig) {
        this.uriConfig = uriConfig;
        return this;
    }

    /** Turns automatic click/page tracking on or off. */
    public m R(boolean autoTrack) {
        this.autoTrack = autoTrack;
        return this;
    }

    /** Turns A/B test config fetching on or off. */
    public m S(boolean abEnabled) {
        this.abEnabled = abEnabled;
        return this;
    }
}
