/*
 * Answers checkFollowState by handing FollowStateChecker a callback that turns its outcome into
 * this handler's reply. A failure becomes callbackFail with the throwable's message. A success
 * becomes callbackOk carrying a JSON object whose result key holds the followed flag.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.FollowStateChecker;
import com.tt.frontendapiinterface.BaseApiHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckFollowStateApi extends BaseApiHandler {

    public CheckFollowStateApi(String apiName, int callbackId, CodeMessageCallback callback) {
        super(apiName, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "checkFollowState";
    }

    @Override
    public void invoke() {
        FollowStateChecker.checkFollowState(new FollowStateChecker.FollowStateCallback() {

            @Override
            public void onFailure(Throwable throwable) {
                // The reply uses only the message text, which is null for a throwable created
                // without one.
                CheckFollowStateApi.this.callbackFail(throwable.getMessage());
            }

            @Override
            public void onSuccess(boolean followed) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("result", followed);
                } catch (JSONException e) {
                    CheckFollowStateApi.this.callbackException(e);
                    // Returning here stops a JSON error from also being reported as success.
                    return;
                }
                CheckFollowStateApi.this.callbackOk(jSONObject);
            }
        });
    }
}
