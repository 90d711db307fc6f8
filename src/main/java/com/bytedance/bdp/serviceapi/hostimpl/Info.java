/*
 * Groups the host information interfaces as nested types; the outer class is a namespace with a
 * private constructor.
 */
package com.bytedance.bdp.serviceapi.hostimpl;

import android.app.Application;

/**
 * Host information services the runtime looks up in BdpAppManager: the host's Application and the
 * host app's identity and launch settings.
 */
public final class Info {
    private Info() {
    }

    public interface IApplicationService {
        Application getApplication();
    }

    /**
     * Entry point that pairs the host identity with the host's launch settings.
     */
    public interface HostAppInfo {
        HostInfo getHostInfo();

        LaunchConfig getLaunchConfig();
    }

    /**
     * Identity of the host app and device.
     */
    public interface HostInfo {
        /**
         * Every identity value is a string, numeric versions included, so callers compare or parse
         * them as text.
         */
        String getDeviceId();

        String getUpdateVersionCode();

        String getChannel();

        String getOsVersion();

        String getPlatform();

        String getPluginVersion();

        String getVersionCode();

        String getAppId();

        String getAppName();

        /** The host build's environment, e.g. "local_test" for a local test build. */
        String getBuildEnv();
    }

    /**
     * Launch settings of the host; a new instance holds the defaults.
     */
    public static class LaunchConfig {
    }
}
