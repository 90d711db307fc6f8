/*
 * Immutable record of one package lookup; all four values are fixed at construction, and nothing
 * checks that an uninstalled result leaves the name and version empty.
 */
package com.tt.miniapphost.entity;

/**
 * What the device knows about an installed app: its label and version; installed false when the
 * package is not on the device.
 */
public class AppInfoResult {
    public final String packageName;
    public final boolean installed;
    public final String appName;
    public final String versionName;

    public AppInfoResult(String packageName, boolean installed, String appName, String versionName) {
        this.packageName = packageName;
        this.installed = installed;
        this.appName = appName;
        this.versionName = versionName;
    }
}
