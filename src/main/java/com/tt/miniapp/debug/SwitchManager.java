/*
 * Reads the debug console switch from private shared preferences, under a key made from the app
 * id, fresh on every call.
 */
package com.tt.miniapp.debug;

import android.content.Context;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The running app's debug switches (an app service), kept per app id: the debug console
 * (vConsole).
 */
public class SwitchManager {
    private static final String PREFS = "tma_debug_switch";

    private final AppbrandApplicationImpl app;

    public SwitchManager(AppbrandApplicationImpl app) {
        this.app = app;
    }

    public boolean isVConsoleSwitchOn() {
        return AppbrandContext.getInst().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(key(), false);
    }

    private String key() {
        AppInfoEntity appInfo = app.getAppInfo();
        // Without app info the key is "vconsole_" alone. A key that was never set reads as off.
        return "vconsole_" + (appInfo == null ? "" : appInfo.appId);
    }
}
