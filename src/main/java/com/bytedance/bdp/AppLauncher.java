/*
 * Static helpers around the running app: an install event, the session of the app running in this
 * process, text trimming, and a restart that finishes the app and then opens it again.
 */
package com.bytedance.bdp;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.process.MiniAppProcessManager;
import com.tt.miniapphost.AppbrandSupport;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The launches of the runtime's apps: an app installed, and an app closed and opened again.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    /** The running app's package is installed: its launch goes on to run it. */
    public static void onInstallSuccess() {
        new AppEventBuilder("mp_install_success", AppbrandApplicationImpl.getInstance().getAppInfo()).send();
    }

    /** The platform session the app's login got (AppInfoEntity.session); null before its login. */
    public static String getSession(String appId) {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // The result is null unless the id matches the app running in this process, so a caller
        // asking with another app's id gets null.
        return appInfo == null || appId == null || !appId.equals(appInfo.appId) ? null : appInfo.session;
    }

    /** The text without the white space around it; null stays null. */
    public static String normalize(String text) {
        return text == null ? null : text.trim();
    }

    /** Closes every host showing the app and opens it again with the scheme it was opened with. */
    public static void restart(String appId, String schema) {
        MiniAppProcessManager.finishMiniApp(appId);
        AppbrandSupport.inst().openAppbrand(schema);
    }
}
