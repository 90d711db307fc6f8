/*
 * Answers "getUseDuration" with the played time GameTimeTracker holds, read once per call.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.GameTimeTracker;
import com.tt.frontendapiinterface.BaseApiHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "getUseDuration": how long the game has been played so far ("duration", milliseconds).
 */
public class GetUseDurationApi extends BaseApiHandler {
    public GetUseDurationApi(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "getUseDuration";
    }

    @Override
    public void invoke() {
        try {
            // No arguments are read, so any mArgs content is ignored; the value is passed through
            // unchanged.
            callbackOk(new JSONObject().put("duration", GameTimeTracker.getInstance().getPlayedMillis()));
        } catch (JSONException e) {
            callbackException(e);
        }
    }
}
