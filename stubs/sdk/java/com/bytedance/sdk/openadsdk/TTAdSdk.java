// Stand-in for the Pangle (ByteDance open ad) SDK, which no registry serves: SDK entry point. init keeps the config; getAdManager hands out the ad factory.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Merges the non-null values of the given config into the current one. */
    public static synchronized void updateAdConfig(TTAdConfig update) {
        if (config == null) {
            config = update;
        } else if (update != null && update.data != null) {
            config.data = update.data;
        }
    }

    public static synchronized TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
