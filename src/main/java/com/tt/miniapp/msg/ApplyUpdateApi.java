/*
 * Handles the applyUpdate call. When a pending update is known, it first sends an mp_apply event
 * that pairs the update's version with the running version. It then relaunches the app with its
 * current id and launch parameters. All of this data is read from the AppbrandApplicationImpl
 * singleton.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.AppLauncher;
import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;

public class ApplyUpdateApi extends BaseApiHandler {

    public ApplyUpdateApi(String apiName, int callbackId, CodeMessageCallback callback) {
        super(apiName, callbackId, callback);
    }

    @Override
    public void invoke() {
        // Report the version switch when update info is available, then relaunch the app
        if (AppbrandApplicationImpl.getInstance().getUpdateAppInfo() != null) {
            String latestVersion = AppbrandApplicationImpl.getInstance().getUpdateAppInfo().version;
            String currentVersion = AppbrandApplicationImpl.getInstance().getAppInfo().version;
            AppEventBuilder appEventBuilder = new AppEventBuilder("mp_apply");
            appEventBuilder.putParam("mp_latest_version", latestVersion);
            appEventBuilder.putParam("mp_current_version", currentVersion);
            appEventBuilder.send();
        }
        // Runs on every call, even with no update info, so applyUpdate always relaunches using the
        // running app's id.
        AppLauncher.restart(AppbrandApplicationImpl.getInstance().getAppInfo().appId, AppbrandApplicationImpl.getInstance().getLaunchParam());
    }

    @Override
    public String getApiName() {
        return "applyUpdate";
    }
}
