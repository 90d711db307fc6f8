/*
 * Static values reported to a running game; the SDK version comes from MiniAppSoDownloadService's
 * field, and the engine name is fixed.
 */
package com.tt.miniapp.jsbridge;

import com.bytedance.pangolin.so.MiniAppSoDownloadService;
import com.tt.miniapphost.AppbrandContext;

/**
 * What the runtime tells a game of itself: the SDK's version (the runtime bundle's), the JS engine
 * it runs the game on, and the host that provides it.
 */
public final class JsBridgeHelper {
    private JsBridgeHelper() {
    }

    public static String getSdkVersion() {
        return MiniAppSoDownloadService.miniappVersionName;
    }

    public static String getJsEngine() {
        return "helium";
    }

    /** The host app's package; empty before the runtime is set up. */
    public static String getHostProvider() {
        // A null application context returns the empty string without getPackageName being called.
        return AppbrandContext.getInst().getApplicationContext() == null ? "" : AppbrandContext.getInst().getApplicationContext().getPackageName();
    }
}
