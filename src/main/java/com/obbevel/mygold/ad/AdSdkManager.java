/*
 * Initializes two ad SDKs from the same app settings: the direct SDK through TTAdSdk.init and the
 * mediation SDK through TTMediationAdSdk.initialize. Each gets a builder configured almost the
 * same way; the builders differ in texture-view use and multi-process support. The static init
 * must run before getInstance, which otherwise returns null, and each call to init builds a new
 * instance that reruns both SDK initializations. The remote config from AppServer decides
 * multi-process support and which download network types are passed.
 */
package com.obbevel.mygold.ad;

import android.content.Context;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obbevel.mygold.service.AppServer;

public class AdSdkManager {

    public static AdSdkManager instance;
    public AdSdkManager(Context context) {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .supportMultiProcess(AppServer.getConfig(context).enableTTgames)
                .useTextureView(true)
                .appName("妙看赚钱")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .needClearTaskReset();
        // The config's silentDownload flag chooses between passing the three network type codes
        // and passing none; the mediation builder repeats the same choice below.
        if (AppServer.getConfig(context).silentDownload) {
            builder.directDownloadNetworkType(4, 3, 5);
        } else {
            builder.directDownloadNetworkType();
        }
        TTAdSdk.init(context, builder.build());



        com.bytedance.msdk.api.TTAdConfig.Builder mediatonBuilder = new com.bytedance.msdk.api.TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .usePangleTextureView(false)
                .appName("妙看赚钱")
                .setPangleTitleBarTheme(1)
                .allowPangleShowNotify(true)
                .allowPangleShowPageWhenScreenLock(true)
                .openAdnTest(false)
                .openDebugLog(false)
                .needPangleClearTaskReset();
        if (AppServer.getConfig(context).silentDownload) {
            mediatonBuilder.setPangleDirectDownloadNetworkType(4, 3, 5);
        } else {
            mediatonBuilder.setPangleDirectDownloadNetworkType();
        }
        TTMediationAdSdk.initialize(context, mediatonBuilder.build());

    }

    /**
     * Reads the manager from the SDK statically, so the result does not depend on which instance
     * is asked.
     */
    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
    public static void init(Context context) {
        instance = new AdSdkManager(context);
    }

    public static AdSdkManager getInstance() {
        return instance;
    }


}
