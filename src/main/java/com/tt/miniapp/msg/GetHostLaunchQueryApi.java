/*
 * Answers getHostLaunchQuery with a one-key map whose launchQuery entry holds the current app's
 * bdpLaunchQuery, wrapped by ApiErrorUtil.buildResult.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.HashMap;

public class GetHostLaunchQueryApi extends BaseApiHandler {

    public GetHostLaunchQueryApi(String apiName, int callbackId, CodeMessageCallback callback) {
        super(apiName, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "getHostLaunchQuery";
    }

    @Override
    public void invoke() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The empty default keeps the key present when no app info is loaded. A loaded app whose
        // bdpLaunchQuery is null still stores null.
        String launchQuery = "";
        if (appInfo != null) {
            launchQuery = appInfo.bdpLaunchQuery;
        }
        hashMap.put("launchQuery", launchQuery);
        callbackOk(ApiErrorUtil.buildResult(hashMap));
    }
}
