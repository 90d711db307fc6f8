/*
 * Turns the result of a user-info permission request into a reply on the given GetUserInfoHandler.
 * On a grant, success is sent only when the stored UserInfo2 is marked authorized and a response
 * map can be built from it. Every other path ends in callbackFail. When allowed is false, the
 * outcome is also reported under the "user_info" key.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.appbase.base.permission.PermissionResultCallback;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.manager.UserInfo2;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class AuthCallbackHandler implements PermissionResultCallback {
    public final GetUserInfoHandler callback;
    public final boolean allowed;
    public final UserInfo2 authInfo;

    public AuthCallbackHandler(GetUserInfoHandler callback, boolean allowed, UserInfo2 authInfo) {
        this.callback = callback;
        this.allowed = allowed;
        this.authInfo = authInfo;
    }

    @Override // com.bytedance.bdp.PermissionResultCallback
    public void onGranted(LinkedHashMap<Integer, String> scopeMap) {
        if (!allowed) {
            AppBrandUtils.reportAuthAlertSuccess("user_info");
        }
        // A granted scope is not enough: authInfo.authorized must also be true, otherwise the
        // grant still fails with "platform auth deny".
        if (authInfo.authorized) {
            HashMap<String, Object> data = GetUserInfoHandler.buildUserInfoResponse(this.callback, authInfo);
            if (data == null) {
                this.callback.callbackFail("respData is null");
                return;
            } else {
                this.callback.callbackOk(new JSONObject(data));
                return;
            }
        }
        this.callback.callbackFail("platform auth deny");
    }

    @Override // com.bytedance.bdp.PermissionResultCallback
    public void onDenied(LinkedHashMap<Integer, String> scopeMap) {
        if (!allowed) {
            AppBrandUtils.reportAuthAlertFailure("user_info", "mp_reject");
        }
        this.callback.callbackFail("auth deny");
    }
}
