/*
 * Immutable pair of the application and the host info, built either directly or through the nested
 * Builder.
 */
package com.bytedance.bdp;

import android.app.Application;

import com.bytedance.bdp.serviceapi.hostimpl.Info;

/**
 * What the runtime's settings are fetched with (ConfigFactory.createConfig): the application and
 * the host's info (its app id, name, version and device id go into the request).
 */
public class ConfigBuilder {
    public final Application context;
    public final Info.HostAppInfo hostInfo;

    public ConfigBuilder(Application context, Info.HostAppInfo hostInfo) {
        this.context = context;
        this.hostInfo = hostInfo;
    }

    /**
     * The fields can be set in any order; build does not check them, so a field left unset is null
     * in the result.
     */
    public static final class Builder {
        private Application context;
        private Info.HostAppInfo hostInfo;

        public Builder setContext(Application context) {
            this.context = context;
            return this;
        }

        public Builder setHostInfo(Info.HostAppInfo hostInfo) {
            this.hostInfo = hostInfo;
            return this;
        }

        public ConfigBuilder build() {
            return new ConfigBuilder(context, hostInfo);
        }
    }
}
