/*
 * Serves getUserInfo in the sandbox API runtime. handleApi needs a login session for the current
 * app and sends a GET with appid and session on the IO executor through ApiTask. In the callback
 * it parses the platform's answer into a UserInfo2 and hands that to AuthCallbackHandler with an
 * empty map. buildUserInfoResponse turns such an info into the "userInfo" object and its "rawData"
 * text. callbackFail and callbackOk stamp every result with this API's name.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.bytedance.bdp.AbstractApiHandler;
import com.bytedance.bdp.ApiCallback;
import com.bytedance.bdp.ApiInfoEntity;
import com.bytedance.bdp.ApiInvokeInfo;
import com.bytedance.bdp.ApiTask;
import com.bytedance.bdp.AppLauncher;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.SandboxAppApiRuntime;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapp.manager.UserInfo2;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.option.net.NetRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getUserInfo: the logged-in user's public info as the platform gives it to the game. The user's
 * leave comes first (the runtime asks it before the call runs: the API needs the user-info
 * permission); the platform must have the user's authorization too (AuthCallbackHandler).
 */
public class GetUserInfoHandler extends AbstractApiHandler {
    public GetUserInfoHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    @Override
    public void handleApi(ApiInvokeInfo apiInvokeInfo) {
        AppInfoEntity appInfo = getContext().getAppInfo();
        String session = AppLauncher.getSession(appInfo.appId);
        // A null and an empty session both mean no login.
        if (TextUtils.isEmpty(session)) {
            callbackFail("not login");
            return;
        }
        final NetRequest request = new NetRequest(HostUrls.getInst().getUserInfoUrl(), "GET", true);
        request.addParam("appid", appInfo.appId);
        request.addParam("session", session);
        // Only the body text travels to onSuccess; the status code is not looked at.
        ApiTask.create(() -> NetManager.getInst().request(request).getBody())
                .subscribeOn(BdpExecutors.getIoExecutor())
                .subscribe(new ApiCallback.AsyncCallbackBase() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            // A null body turns into the text "null", which JSONObject rejects, so
                            // it reaches onException like any other parse error.
                            JSONObject json = new JSONObject(String.valueOf(result));
                            JSONObject data = json.optJSONObject("data");
                            // "error" defaults to -1, so an answer lacking it fails; the
                            // platform's "message" is shown when present.
                            if (json.optInt("error", -1) != 0 || data == null) {
                                callbackFail(json.optString("message", "get user info failed"));
                                return;
                            }
                            UserInfo2 info = new UserInfo2();
                            info.nickName = data.optString("nickName");
                            info.avatarUrl = data.optString("avatarUrl");
                            info.gender = data.optString("gender");
                            info.language = data.optString("language");
                            info.country = data.optString("country");
                            // Fields the answer lacks read as "", and authorized as false.
                            info.authorized = data.optBoolean("authorized");
                            // The filled info and true go to AuthCallbackHandler along with an
                            // empty map; what happens next is up to that class.
                            new AuthCallbackHandler(GetUserInfoHandler.this, true, info).onGranted(new LinkedHashMap<>());
                        } catch (JSONException e) {
                            onException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onException(e);
                    }
                });
    }

    public void callbackFail(String message) {
        callbackResult(ApiCallResult.Builder.createFail(getApiName()).appendMessage(message).build());
    }

    public void callbackOk(JSONObject data) {
        callbackResult(ApiCallResult.Builder.createOk(getApiName()).setData(data).build());
    }

    /** {"userInfo": {...}, "rawData": its JSON text}; null when the user has no nick name. */
    public static HashMap<String, Object> buildUserInfoResponse(GetUserInfoHandler handler, UserInfo2 info) {
        // An empty nick name is taken as no usable info, so callers get null rather than a blank
        // profile.
        if (TextUtils.isEmpty(info.nickName)) {
            return null;
        }
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("nickName", info.nickName);
            userInfo.put("avatarUrl", info.avatarUrl);
            userInfo.put("gender", info.gender);
            userInfo.put("language", info.language);
            userInfo.put("country", info.country);
        } catch (JSONException e) {
            // The exception is reported through the handler, and null tells the caller that no
            // response was built.
            handler.onException(e);
            return null;
        }
        HashMap<String, Object> response = new HashMap<>();
        response.put("userInfo", userInfo);
        // rawData is the exact text of userInfo, so both always describe the same fields.
        response.put("rawData", userInfo.toString());
        return response;
    }
}
