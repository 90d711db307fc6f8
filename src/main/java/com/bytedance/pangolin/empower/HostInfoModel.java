/*
 * Plain data holder for Info.HostInfo: callers fill the public fields and the runtime reads them
 * through the getters. The OS version and platform are not stored; they come from
 * Build.VERSION.RELEASE and a constant. Any field left unset stays null and is returned as null.
 */
package com.bytedance.pangolin.empower;

import android.os.Build;

import com.bytedance.bdp.serviceapi.hostimpl.Info;

public class HostInfoModel implements Info.HostInfo {
    public String deviceId;
    public String channel;
    public String appId;
    public String appName;
    public String updateVersionCode;
    public String pluginVersion;
    public String versionCode;
    /**
     * installId, feedbackKey, shortcutClassName and hostAbi have no getter in this class, so
     * toString is the only place that reads them.
     */
    public String installId;
    public String feedbackKey;
    public String shortcutClassName;
    public String hostAbi;
    /**
     * buildEnv is returned by getBuildEnv but is left out of toString.
     */
    public String buildEnv;

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public String getUpdateVersionCode() {
        return this.updateVersionCode;
    }

    @Override
    public String getChannel() {
        return this.channel;
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getPlatform() {
        return "Android";
    }

    @Override
    public String getPluginVersion() {
        return this.pluginVersion;
    }

    @Override
    public String getVersionCode() {
        return this.versionCode;
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public String getAppName() {
        return this.appName;
    }

    @Override
    public String getBuildEnv() {
        return this.buildEnv;
    }


    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes. The OS version and platform are
        // computed values, not fields, so they do not appear.
        return "BdpHostInfoModel{deviceId='" + this.deviceId + '\'' + ", channel='" + this.channel + '\'' + ", appId='" + this.appId + '\'' + ", appName='" + this.appName + '\'' + ", updateVersionCode='" + this.updateVersionCode + '\'' + ", pluginVersion='" + this.pluginVersion + '\'' + ", versionCode='" + this.versionCode + '\'' + ", installId='" + this.installId + '\'' + ", feedbackKey='" + this.feedbackKey + '\'' + ", shortcutClassName='" + this.shortcutClassName + '\'' + ", hostAbi='" + this.hostAbi + '\'' + '}';
    }
}
