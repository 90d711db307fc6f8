/*
 * Builds the URL for a settings request. The builder collects device and host-app values, build
 * copies them into a SettingsRequest, and toString renders the base URL, caller_name and each
 * non-empty field as query pairs. Extra parameters override fields of the same key, and any extra
 * entries left over are appended after the fields. toString works on a copy of the extra map, so
 * repeated calls give the same pairs and extraParams itself is left unchanged.
 */
package com.bytedance.bdp.appbase.bdpapiextend.settings;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.bdp.serviceapi.hostimpl.Info.HostAppInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SettingsRequest {
    public String baseUrl;
    public String callerName;
    public String appId;
    public String appName;
    public String versionCode;
    public String devicePlatform;
    public String deviceType;
    public String deviceBrand;
    public String deviceId;
    public String pluginVersion;
    /**
     * Optional; an entry whose key matches a built-in parameter replaces that field's value, and
     * other entries become additional query pairs.
     */
    public Map<String, String> extraParams;
    public String ctxInfos;

    public SettingsRequest() {
    }

    /**
     * An extra entry with the same key overrides the field value and is removed from the map, so
     * the trailing loop does not write that key again. The key is sent even when the field is
     * empty, as long as extra has it. Keys and values are URL encoded when appended.
     */
    public final void appendParam(StringBuilder sb, String key, String value, Map<String, String> extra) {
        if (!TextUtils.isEmpty(value) || extra != null && extra.containsKey(key)) {
            if (extra != null && extra.containsKey(key)) {
                value = extra.get(key);
                extra.remove(key);
            }

            // The leading '&' is always correct because toString writes the '?caller_name=' pair
            // first.
            sb.append("&");
            sb.append(Uri.encode(key));
            sb.append("=");
            sb.append(Uri.encode(value));
        }

    }

    @Override
    @NonNull
    public String toString() {
        // baseUrl must be non-null because the StringBuilder(String) constructor throws on null;
        // callerName is appended without URL encoding, and a null one becomes the text "null".
        StringBuilder sb = new StringBuilder(this.baseUrl);
        sb.append("?caller_name=");
        sb.append(this.callerName);
        // The copy keeps appendParam's removals from changing extraParams, so each toString call
        // starts from the full map.
        HashMap<String, String> finalParams = new HashMap<>();
        if (this.extraParams != null) {
            finalParams.putAll(this.extraParams);
        }
        // Example: with appId "tt1" and extraParams {app_id=tt2, foo=bar}, this call appends
        // &app_id=tt2 and removes app_id, and the loop below then appends only &foo=bar.
        this.appendParam(sb, "app_id", this.appId, finalParams);
        this.appendParam(sb, "app_name", this.appName, finalParams);
        this.appendParam(sb, "version_code", this.versionCode, finalParams);
        this.appendParam(sb, "device_platform", this.devicePlatform, finalParams);
        this.appendParam(sb, "device_type", this.deviceType, finalParams);
        this.appendParam(sb, "device_brand", this.deviceBrand, finalParams);
        this.appendParam(sb, "device_id", this.deviceId, finalParams);
        this.appendParam(sb, "plugin_version", this.pluginVersion, finalParams);
        this.appendParam(sb, "ctx_infos", this.ctxInfos, finalParams);
        // Only keys not consumed above remain; their order follows HashMap iteration and is not
        // fixed. Passing null as extra makes appendParam skip entries with empty values.
        Iterator<Map.Entry<String, String>> iterator = finalParams.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            this.appendParam(sb, entry.getKey(), entry.getValue(), null);
        }

        return sb.toString();
    }

    /**
     * Collects request values; baseUrl and callerName start with fixed defaults, and device model
     * and brand come from android.os.Build.
     */
    public static class SettingsRequestBuilder {
        public String baseUrl = "https://api.example/service/settings/v3/";
        public String appId;
        public String appName;
        public String versionCode;
        public String devicePlatform;
        public String deviceType;
        public String deviceBrand;
        public String deviceId;
        public String pluginVersion;
        public String callerName = "iron_man";
        public Map<String, String> extraParams;
        public String ctxInfos;

        public SettingsRequestBuilder(HostAppInfo hostInfo) {
            this.deviceType = Build.MODEL;
            this.deviceBrand = Build.BRAND;

            // With null hostInfo the host-app fields stay null, so toString omits them unless
            // extraParams supplies those keys.
            if (hostInfo != null) {
                this.pluginVersion = hostInfo.getHostInfo().getPluginVersion();
                this.appId = hostInfo.getHostInfo().getAppId();
                this.appName = hostInfo.getHostInfo().getAppName();
                this.versionCode = hostInfo.getHostInfo().getVersionCode();
                this.devicePlatform = hostInfo.getHostInfo().getPlatform();
                this.deviceId = hostInfo.getHostInfo().getDeviceId();
            }
        }

        public SettingsRequest.SettingsRequestBuilder setCtxInfos(String ctxInfos) {
            this.ctxInfos = ctxInfos;
            return this;
        }

        /**
         * Stores the map by reference; build hands that same map object to the request.
         */
        public SettingsRequest.SettingsRequestBuilder setExtraParams(Map<String, String> extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        /**
         * Each call creates a new SettingsRequest, but requests built from one builder share its
         * extraParams map.
         */
        public SettingsRequest build() {
            SettingsRequest settingsRequest = new SettingsRequest();
            settingsRequest.baseUrl = this.baseUrl;
            settingsRequest.callerName = this.callerName;
            settingsRequest.pluginVersion = this.pluginVersion;
            settingsRequest.appId = this.appId;
            settingsRequest.appName = this.appName;
            settingsRequest.versionCode = this.versionCode;
            settingsRequest.devicePlatform = this.devicePlatform;
            settingsRequest.deviceType = this.deviceType;
            settingsRequest.deviceBrand = this.deviceBrand;
            settingsRequest.deviceId = this.deviceId;
            settingsRequest.ctxInfos = this.ctxInfos;
            settingsRequest.extraParams = this.extraParams;
            return settingsRequest;
        }
    }
}
