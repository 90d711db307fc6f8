// Stand-in for the Pangle "vf" ad SDK variant (com.bykv.vk.openvk), which no registry serves: SDK entry point. init keeps the config; getVfManager hands out the ad factory.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfSdk {
    private static TTVfConfig config;
    private static final TTVfManager manager = new TTVfManager();

    public static synchronized void init(Context context, TTVfConfig vfConfig) {
        config = vfConfig;
    }

    public static synchronized void updateAdConfig(TTVfConfig update) {
        if (config == null) {
            config = update;
        } else if (update != null && update.data != null) {
            config.data = update.data;
        }
    }

    public static synchronized TTVfConfig getConfig() {
        return config;
    }

    public static TTVfManager getVfManager() {
        return manager;
    }
}
