/*
 * invoke checks that the game has a session and an activity, builds the dialog's config and posts
 * FollowDialogTask to the main thread. The dialog's follow button leads to onFollowClick with this
 * handler. onFollowClick sends the follow as a POST on an IO thread and answers the original call
 * from the platform's JSON reply, so the call is answered only after the click.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.text.TextUtils;

import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.R;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.option.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * followOfficialAccount: asks the logged-in user, in the follow dialog over the game, to follow the
 * game's account; the follow button makes the follow on the platform, which answers the call.
 */
public class FollowDialogHost extends BaseApiHandler {
    public FollowDialogHost(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "followOfficialAccount";
    }

    @Override
    public void invoke() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        // Login is checked first, so without app info or with an empty session the call fails as
        // "not login" even when there is an activity.
        if (appInfo == null || TextUtils.isEmpty(AppLauncher.getSession(appInfo.appId))) {
            callbackFail("not login");
            return;
        }
        if (activity == null) {
            callbackFail("activity is null");
            return;
        }
        FollowDialogConfig config = new FollowDialogConfig(appInfo.appName, appInfo.icon,
                activity.getString(R.string.microapp_m_require_following_permission_with_appname, appInfo.appName));
        // The dialog is built on the main thread through the handler, not in invoke itself.
        AppbrandContext.mainHandler.post(new FollowDialogTask(this, activity, config, false));
    }

    /** The follow button: the platform records the follow, and the call is answered. */
    public static void onFollowClick(final FollowDialogHost host, Activity activity) {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // A POST to the host's follow address, carrying the app id and the same session that
        // invoke checked.
        NetRequest request = new NetRequest(HostUrls.getInst().getFollowUrl(), "POST", true);
        request.addParam("appid", appInfo.appId);
        request.addParam("session", AppLauncher.getSession(appInfo.appId));
        // FollowRequestImpl carries out the request on the IO executor; its result reaches
        // onSuccess as an object that is turned back into text.
        ApiTask.create(new FollowRequestImpl(host, request))
                .subscribeOn(BdpExecutors.getIoExecutor())
                .subscribe(new ApiCallback.AsyncCallbackBase() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            JSONObject json = new JSONObject(String.valueOf(result));
                            // Only "error" equal to 0 counts as followed. A reply without "error"
                            // reads as -1 and fails with its "message", or with "follow failed".
                            if (json.optInt("error", -1) == 0) {
                                host.callbackOk();
                            } else {
                                host.callbackFail(json.optString("message", "follow failed"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON answers the call with the parse exception.
                            host.callbackException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the request itself answers the call with that error.
                        host.callbackException(e);
                    }
                });
    }
}
