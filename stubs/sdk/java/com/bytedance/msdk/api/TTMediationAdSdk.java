// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: SDK entry point; keeps the config it was started with.
package com.bytedance.msdk.api;

import android.content.Context;

public class TTMediationAdSdk {
    private static TTAdConfig config;

    /**
     * This stub only stores the config and sets up no ad network.
     */
    public static synchronized void initialize(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static synchronized boolean isInitialized() {
        return config != null;
    }
}
