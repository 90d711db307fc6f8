/*
 * Forwards a game's "sendUmengEventV1" call to Umeng's MobclickAgent with the application context.
 * It then answers ok at once, without waiting on the analytics side.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppbrandContext;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "sendUmengEventV1": the game's analytics event ("eventName", its "label") through Umeng.
 */
public class SendUmengEventApi extends BaseApiHandler {
    public SendUmengEventApi(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "sendUmengEventV1";
    }

    @Override
    public void invoke() {
        try {
            JSONObject args = new JSONObject(mArgs);
            String event = args.optString("eventName");
            // eventName is the only required argument; an absent or empty value ends the call.
            if (TextUtils.isEmpty(event)) {
                callbackMissingParam("eventName");
                return;
            }
            // A missing label is passed as "", so every event carries a label argument.
            MobclickAgent.onEvent(AppbrandContext.getInst().getApplicationContext(), event, args.optString("label"));
            callbackOk();
        } catch (JSONException e) {
            // Only malformed argument JSON reaches here.
            callbackException(e);
        }
    }
}
