/*
 * Answers the synchronous getHostLaunchQuerySync call. It returns the current app's bdpLaunchQuery
 * under the key launchQuery, packed by buildResultMap as a success.
 */
package com.bytedance.bdp;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.HashMap;

public class GetLaunchQuerySyncApi extends SyncMsgController {
    public GetLaunchQuerySyncApi(String str) {
        super(str);
    }

    @Override
    public String execute() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        HashMap<String, Object> map = new HashMap<>();
        // With no app info loaded, an empty string is returned instead of failing.
        map.put("launchQuery", appInfo != null ? appInfo.bdpLaunchQuery : "");
        return buildResultMap(true, map, null, null);
    }

    @Override
    public String getApiName() {
        return "getHostLaunchQuerySync";
    }
}
