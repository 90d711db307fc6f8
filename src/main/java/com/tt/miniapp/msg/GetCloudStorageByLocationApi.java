/*
 * Fetches the game's cloud-stored values for players near the user from the platform. invoke
 * checks the arguments and the login session on the calling thread. It then posts the request on
 * the IO executor, where the platform's JSON answer is checked and its "data" array is passed on.
 * Every outcome after the post is answered from that IO thread.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.AppLauncher;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.SafeJsonParser;
import com.tt.option.net.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "getCloudStorageByLocation": the game's cloud data ("keyList") of the players near the user, as
 * the platform keeps it; it needs the user's login session.
 */
public class GetCloudStorageByLocationApi extends BaseApiHandler {
    public GetCloudStorageByLocationApi(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "getCloudStorageByLocation";
    }

    @Override
    public void invoke() {
        final JSONArray keys;
        try {
            keys = new JSONObject(mArgs).optJSONArray("keyList");
        } catch (JSONException e) {
            callbackException(e);
            return;
        }
        // keyList must be a JSON array; an absent key and a non-array value both end here.
        if (keys == null) {
            callbackMissingParam("keyList");
            return;
        }
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        final String appId = appInfo == null ? "" : appInfo.appId;
        final String session = AppLauncher.getSession(appId);
        // Without a session for this app id the platform request cannot be made, so the call fails
        // before any network work.
        if (session == null) {
            callbackFail("session is empty");
            return;
        }
        BdpExecutors.getIoExecutor().execute(() -> {
            NetRequest request = new NetRequest(HostUrls.getInst().getCloudStorageByLocationUrl(), "POST", true);
            request.addParam("appid", appId);
            request.addParam("session", session);
            // The keys travel as one JSON text, e.g. ["score","level"].
            request.addParam("key_list", keys.toString());
            String body = NetManager.getInst().request(request).getBody();
            JSONObject answer = body == null ? null : new SafeJsonParser(body).toJsonObject();
            // "error" defaults to -1, so an answer without it fails, just like a missing body or
            // one the parser turns into null.
            if (answer == null || answer.optInt("error", -1) != 0) {
                callbackFail(answer == null ? "request failed" : answer.optString("message"));
                return;
            }
            try {
                // When the answer has no "data" array the key is left out of the result, as
                // JSONObject.put with null removes it.
                callbackOk(new JSONObject().put("data", answer.optJSONArray("data")));
            } catch (JSONException e) {
                callbackException(e);
            }
        });
    }
}
