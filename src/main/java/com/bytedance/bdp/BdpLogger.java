/*
 * Sends every message to the host's LogService. When the app manager is in debug mode or the host
 * build environment is "local_test", the message also goes to Android's Log.
 */
package com.bytedance.bdp;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.log.LogService;
import com.bytedance.bdp.serviceapi.hostimpl.Info;

public class BdpLogger {
    /**
     * Caches the build environment, where empty means not yet fetched. If the host itself reports
     * an empty value, it is fetched again on every check.
     */
    public static String buildEnv = "";

    public static boolean isLocalTest() {
        if (TextUtils.isEmpty(buildEnv)) {
            buildEnv = BdpAppManager.getInst().getService(Info.HostAppInfo.class).getHostInfo().getBuildEnv();
        }
        return "local_test".equals(buildEnv);
    }

    public static LogService getLogService() {
        return BdpAppManager.getInst().getService(LogService.class);
    }

    public static void logInfo(String str, String str2) {
        if (BdpAppManager.getInst().isDebugMode() || isLocalTest()) {
            Log.i(str, str2);
        }
        // This call runs whatever the debug mode, so LogService gets every message.
        LogService logService = getLogService();
        logService.i(str, str2);
    }

    public static void logWarn(String str, String str2) {
        if (BdpAppManager.getInst().isDebugMode() || isLocalTest()) {
            Log.w(str, str2);
        }
        LogService logService = getLogService();
        logService.w(str, str2);
    }

    public static void logError(String str, String str2) {
        if (BdpAppManager.getInst().isDebugMode() || isLocalTest()) {
            Log.e(str, str2);
        }
        LogService logService = getLogService();
        logService.e(str, str2);
    }
}
