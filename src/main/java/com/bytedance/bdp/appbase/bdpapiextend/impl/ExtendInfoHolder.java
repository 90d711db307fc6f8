/*
 * Singleton that reads the credentials from system properties on every call, so a property set
 * later takes effect at once.
 */
package com.bytedance.bdp.appbase.bdpapiextend.impl;

/**
 * Credentials of the extension APIs. They are settings of the host build: the system properties
 * "bdp.extend.access_key" and "bdp.extend.app_secret" (empty when unset).
 */
public class ExtendInfoHolder {
    private static final ExtendInfoHolder INSTANCE = new ExtendInfoHolder();

    public static ExtendInfoHolder getInstance() {
        return INSTANCE;
    }

    public String getAccessKey() {
        return System.getProperty("bdp.extend.access_key", "");
    }

    public String getAppSecret() {
        return System.getProperty("bdp.extend.app_secret", "");
    }
}
