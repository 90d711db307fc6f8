/*
 * Parses a launch scheme URI into protocol, host kind, app id and the remaining query parameters,
 * and can write a scheme back from protocol, host and app id. Entities come only from the parser
 * or the Builder, and only the parser fills custom fields.
 */
package com.tt.miniapphost.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A mini-app launch scheme, e.g. "ntdeeplink://microgame?app_id=tt123": the host's scheme as
 * protocol, MICROAPP or MICROGAME as host, the app id as query.
 */
public class MicroSchemaEntity {
    private final String protocol;
    private final Host host;
    private final String appId;
    /**
     * Not part of toSchema, so a round trip drops them.
     */
    private final Map<String, Object> customFields = new HashMap<>();

    private MicroSchemaEntity(Builder builder) {
        this.protocol = builder.protocol;
        this.host = builder.host;
        this.appId = builder.appId;
    }

    /**
     * Reads a launch scheme; null when its host is neither MICROAPP nor MICROGAME or it names no
     * app. Query parameters other than app_id are kept as custom fields (e.g. tech_type).
     */
    public static MicroSchemaEntity parseFromSchema(String schema) {
        if (TextUtils.isEmpty(schema)) {
            return null;
        }
        Uri uri = Uri.parse(schema);
        Host host = null;
        // Compared with equals, so the URI host must match a Host name character for character;
        // with no match, host stays null and the scheme is rejected.
        for (Host candidate : Host.values()) {
            if (candidate.getName().equals(uri.getHost())) {
                host = candidate;
            }
        }
        // Android's Uri throws on query access for opaque URIs such as "mailto:x", so those are
        // treated as naming no app.
        String appId = uri.isHierarchical() ? uri.getQueryParameter("app_id") : null;
        if (host == null || TextUtils.isEmpty(appId)) {
            return null;
        }
        MicroSchemaEntity entity = new Builder().protocol(uri.getScheme()).host(host).appId(appId).build();
        for (String name : uri.getQueryParameterNames()) {
            if (!"app_id".equals(name)) {
                entity.customFields.put(name, uri.getQueryParameter(name));
            }
        }
        return entity;
    }

    public String getAppId() {
        return appId;
    }

    public Host getHost() {
        return host;
    }

    public Map<String, Object> getCustomFields() {
        return customFields;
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
        /**
         * A builder that never calls host() makes a MICROAPP scheme.
         */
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
