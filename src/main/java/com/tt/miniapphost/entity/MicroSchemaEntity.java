package com.tt.miniapphost.entity;

import android.net.Uri;

/**
 * A mini-app launch scheme, e.g. "ntdeeplink://microgame?app_id=tt123": the host's scheme as
 * protocol, MICROAPP or MICROGAME as host, the app id as query.
 */
public class MicroSchemaEntity {
    private final String protocol;
    private final Host host;
    private final String appId;

    private MicroSchemaEntity(Builder builder) {
        this.protocol = builder.protocol;
        this.host = builder.host;
        this.appId = builder.appId;
    }

    public String toSchema() {
        return new Uri.Builder()
                .scheme(protocol)
                .authority(host.getName())
                .appendQueryParameter("app_id", appId)
                .build()
                .toString();
    }

    public enum Host {
        MICROAPP("microapp"),
        MICROGAME("microgame");

        private final String name;

        Host(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class Builder {
        private String protocol;
        private Host host = Host.MICROAPP;
        private String appId;

        public Builder protocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder host(Host host) {
            this.host = host;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public MicroSchemaEntity build() {
            return new MicroSchemaEntity(this);
        }
    }
}
