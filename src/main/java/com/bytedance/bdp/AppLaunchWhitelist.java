/*
 * Decides whether the current mini app may launch, based on its launch scene and two scene lists
 * read from app settings. A single shared instance comes from the holder, and its constructor
 * loads both lists once. The decision is kept in a static flag that gray-listed scenes leave
 * unchanged.
 */
package com.bytedance.bdp;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.List;

public class AppLaunchWhitelist {
    public List<String> whiteList;
    public List<String> grayList;

    public static class Holder {

        public static AppLaunchWhitelist INSTANCE = new AppLaunchWhitelist();

        public static AppLaunchWhitelist get() {
            return INSTANCE;
        }

    }

    public static AppLaunchWhitelist getInstance() {
        return Holder.get();
    }

    public AppLaunchWhitelist() {
        loadScenesList();
    }

    /**
     * Both lists stay unset when no application context exists yet.
     */
    public final void loadScenesList() {
        if (AppbrandContext.getInst().getApplicationContext() == null) {
            return;
        }

        whiteList = AppSettingsStore.getStringList(AppbrandContext.getInst().getApplicationContext(),
                AppConfigKey.BDP_LAUNCH_APP_SCENE_LIST,
                AppConfigKey.ListType.WHITE_LIST);
        grayList = AppSettingsStore.getStringList(AppbrandContext.getInst().getApplicationContext(),
                AppConfigKey.BDP_LAUNCH_APP_SCENE_LIST, AppConfigKey.ListType.GRAY_LIST);
    }

    /**
     * Static, so the last decision is shared by all callers; it starts false and is returned as is
     * when app info is missing.
     */
    public static boolean sAllowLaunch = false;

    /**
     * Example: scene "a" in the white list gives true, then gray-listed "b" still gives true, then
     * unlisted "c" gives false.
     */
    public boolean isAllowed() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        if (appInfo == null) {
            return sAllowLaunch;
        }
        String scope = appInfo.scene;
        // a scene in the gray list keeps the previous result
        if (whiteList.contains(scope)) {
            sAllowLaunch = true;
        } else if (!grayList.contains(scope)) {
            sAllowLaunch = false;
        }
        return sAllowLaunch;
    }
}
