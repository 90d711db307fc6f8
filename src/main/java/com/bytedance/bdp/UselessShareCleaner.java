package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host.HostBridge;
import com.tt.option.net.HttpRequest;
import com.tt.option.net.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class UselessShareCleaner implements Task {
    public final HttpRequest request;

    public UselessShareCleaner(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void execute() {
        HttpResponse shareRequestResp = HostBridge.getInst().doRequest(request);
        // An empty response body is logged and the task ends without parsing.
        if (TextUtils.isEmpty(shareRequestResp.getData())) {
            AppBrandLogger.d("ShareRequestHelper", "cleanUselessShare fail,response data " + shareRequestResp.getData());
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(shareRequestResp.getData());
            JSONObject data = jsonObject.optJSONObject("data");
            // A missing "data" object leaves the status null, which counts as failure.
            String status = data != null ? data.optString("status") : null;
            if (TextUtils.equals("success", status)) {
                AppBrandLogger.d("ShareRequestHelper", "cleanUselessShare success");
            } else {
                AppBrandLogger.d("ShareRequestHelper", "cleanUselessShare fail, " + status);
            }
        } catch (JSONException e) {
            // Bad JSON is only logged, and the task does not retry.
            AppBrandLogger.d("ShareRequestHelper", "", e);
        }

    }
}
