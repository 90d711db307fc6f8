/*
 * Runs the game's login in two steps. handleApi passes every call to the subclass's requestLogin,
 * which gets the host user logged in. The subclass then answers through notifyReady or one of the
 * failing notify methods. notifyReady posts to the platform's login url on the IO executor. A
 * reply with error 0 and a session stores the session on the AppInfoEntity and answers with the
 * code.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.InitParamsEntity;
import com.tt.option.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's login: requestLogin gets the host user logged in, then the platform logs the user
 * into the game, which gets the login code and keeps its session (AppInfoEntity.session).
 */
public abstract class BaseApiHandler2 extends AbstractApiHandler {
    public BaseApiHandler2(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract void requestLogin(ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        requestLogin(apiInvokeInfo);
    }

    /** The host user is logged in: the platform's login answers the call ({code, isLogin}). */
    public void notifyReady() {
        // Read before the asynchronous request so the callback writes the session to this app's
        // info.
        final AppInfoEntity appInfo = getContext().getAppInfo();
        InitParamsEntity initParams = AppbrandContext.getInst().getInitParams();
        final NetRequest request = new NetRequest(HostUrls.getInst().getLoginUrl(), "POST", true);
        request.addParam("appid", appInfo.appId);
        // An empty aid is sent when the host gave no init params.
        request.addParam("aid", initParams == null ? "" : initParams.getAppId());
        request.addParam("uid", AppInfoUtils.getInstance().userId);
        // The body of the response becomes the result passed to onSuccess. A throwing request
        // reaches onError instead.
        ApiTask.create(() -> NetManager.getInst().request(request).getBody())
                .subscribeOn(BdpExecutors.getIoExecutor())
                .subscribe(new ApiCallback.AsyncCallbackBase() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            JSONObject json = new JSONObject(String.valueOf(result));
                            JSONObject data = json.optJSONObject("data");
                            // A missing error field reads as -1 and fails, as does a missing data
                            // object or an empty session. The message, or "login failed", becomes
                            // the fail reason.
                            if (json.optInt("error", -1) != 0 || data == null || TextUtils.isEmpty(data.optString("session"))) {
                                notifyError(json.optString("message", "login failed"));
                                return;
                            }
                            // Stored before the answer goes out, so the session is already set
                            // when the game hears it.
                            appInfo.session = data.getString("session");
                            // For data {"session":"s","code":"c"} the answer is {code:"c",
                            // anonymousCode:"", isLogin:true}, since a missing anonymous_code
                            // reads as "".
                            callbackResult(ApiCallResult.Builder.createOk(getApiName()).setData(new JSONObject()
                                    .put("code", data.optString("code"))
                                    .put("anonymousCode", data.optString("anonymous_code"))
                                    .put("isLogin", true)).build());
                        } catch (JSONException e) {
                            // A body that is not JSON ends here, like a network failure.
                            onException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onException(e);
                    }
                });
    }

    public void notifyError(String reason) {
        // Every login failure, including a pause or a host takeover, uses the same error code and
        // differs only in its reason.
        callbackResult(ApiCallResult.Builder.createFail(getApiName(), reason, 10400).build());
    }

    /** The login could not start now (no host screen to start it from). */
    public void notifyPause() {
        notifyError("login paused");
    }

    /** The host's login screen took the login over; the game logs in again once it is done. */
    public void notifyResume() {
        notifyError("login in host app");
    }
}
