/*
 * Runs as a Task that sends the stored request synchronously through NetManager and only logs the
 * outcome. An empty body ends it early; otherwise the body is parsed as JSON, and the call counts
 * as successful only when data.status equals "success". Nothing is returned or retried.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapp.manager.NetManager;
import com.tt.option.net.NetRequest;
import com.tt.option.net.NetResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class UselessShareCleaner implements Task {
    public final NetRequest request;

    public UselessShareCleaner(NetRequest request) {
        this.request = request;
    }

    @Override
    public void execute() {
        NetResponse shareRequestResp = NetManager.getInst().request(request);
        if (TextUtils.isEmpty(shareRequestResp.getBody())) {
            AppBrandLogger.d("ShareRequestHelper", "cleanUselessShare fail,response data " + shareRequestResp.getBody());
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(shareRequestResp.getBody());
            JSONObject data = jsonObject.optJSONObject("data");
            // A missing data object gives a null status, which fails the comparison and is logged
            // as "fail, null".
            String status = data != null ? data.optString("status") : null;
            if (TextUtils.equals("success", status)) {
                AppBrandLogger.d("ShareRequestHelper", "cleanUselessShare success");
            } else {
                AppBrandLogger.d("ShareRequestHelper", "cleanUselessShare fail, " + status);
            }
        } catch (JSONException e) {
            AppBrandLogger.d("ShareRequestHelper", "", e);
        }

    }
}
