/*
 * Built once through its Builder, which hands each identity value to the immutable entity. The
 * version values are not stored but looked up on each call, from the package manager, the JS
 * bridge and the OS build. Host strings come from a sparse array keyed by int, with a fallback the
 * caller gives.
 */
package com.tt.miniapphost.entity;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import com.tt.miniapp.jsbridge.JsBridgeHelper;
import com.tt.miniapphost.AppbrandContext;

/**
 * The host's identity for the runtime (EssentialDepend.getInitParams): app id and name, channel,
 * device and install ids, and host strings by key (1007 authorities, 1008 game scheme).
 */
public class InitParamsEntity {
    private final String appId;
    private final String appName;
    private final String channel;
    private final String deviceId;
    private final String installId;
    /**
     * Shared with the builder that built it rather than copied; it may be null when
     * setSchemeArray(null) was used.
     */
    private final SparseArray<String> schemeArray;

    private InitParamsEntity(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.channel = builder.channel;
        this.deviceId = builder.deviceId;
        this.installId = builder.installId;
        this.schemeArray = builder.schemeArray;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIid() {
        return installId;
    }

    /** The host app's version code; 0 before the runtime is set up. */
    public long getVersionCode() {
        // Looks the package up on every call; a missing application context and a package manager
        // that cannot find its own package both yield 0.
        Application app = AppbrandContext.getInst().getApplicationContext();
        try {
            return app == null ? 0 : app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The runtime's version (its bundle's). */
    public String getPluginVersion() {
        return JsBridgeHelper.getSdkVersion();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDevicePlatform() {
        return "android";
    }

    /** The host string under the key (1007 authorities, 1008 game scheme); defaultValue when unset. */
    public String getHostString(int key, String defaultValue) {
        // A null array and an unset key both fall back: getHostString(1008, "x") with no entry
        // 1008 returns "x". A stored null also returns the default.
        String value = schemeArray == null ? null : schemeArray.get(key);
        return value == null ? defaultValue : value;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String channel;
        private String deviceId;
        private String installId;
        /**
         * Starts empty, so an entity built without setSchemeArray always answers host strings with
         * the default.
         */
        private SparseArray<String> schemeArray = new SparseArray<>();

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setInstallId(String installId) {
            this.installId = installId;
            return this;
        }

        /**
         * A null array is accepted here, and getHostString copes with it.
         */
        public Builder setSchemeArray(SparseArray<String> schemeArray) {
            this.schemeArray = schemeArray;
            return this;
        }

        /**
         * No field is checked; any id left unset stays null in the entity.
         */
        public InitParamsEntity build() {
            return new InitParamsEntity(this);
        }
    }
}
