/*
 * Once the V8 inspector's debug server has started, this callback passes the integer it reports to
 * DebugManager to begin remote debugging. It sends that integer along with the current app's id,
 * version type and version.
 */
package com.tt.miniapp;

import com.he.v8_inspect.Inspect;
import com.tt.miniapp.debug.DebugManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

public class DebugServerInitListener implements Inspect.DebugServerInitCallback {
    public final AppBrandTabUI tabUI;

    public DebugServerInitListener(AppBrandTabUI appBrandTabUI) {
        tabUI = appBrandTabUI;
    }

    @Override
    public void debugServerInit(int i) {
        AppBrandLogger.i("TTAppbrandTabUI", "debugServerInit", Integer.valueOf(i));
        // Precondition: app info must already be set, because a null here throws
        // NullPointerException on the next line.
        AppInfoEntity appInfo = tabUI.app.getAppInfo();
        DebugManager.getInstance().initRemoteDebug(appInfo.appId, appInfo.versionType, appInfo.version, i, Boolean.FALSE, null);
    }
}
