/*
 * Parses a command and an extra object from the JSON arguments and, for command 100 only, passes
 * the extra's message and code to AntiAddictionMgr.applyOverpayment. Success is sent from the
 * Runnable given to applyOverpayment, not right away, and is moved onto BdpExecutors' single
 * executor. Missing or invalid fields end the call early with a missing-param or fail result.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.Task;
import com.bytedance.bdp.ThreadUtils;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.game.health.AntiAddictionMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowSuspendDialogApi extends BaseApiHandler {

    public ShowSuspendDialogApi(String paramString, int paramJsBridgeMsg, @NonNull CodeMessageCallback paramIApiCallBack) {
        super(paramString, paramJsBridgeMsg, paramIApiCallBack);
    }

    @Override
    public void invoke() {
        JSONObject jsonObject;
        final JSONObject extra;
        try {
            jsonObject = new JSONObject(this.mArgs);
            extra = jsonObject.optJSONObject("extra");
        } catch (JSONException e) {
            callbackException(e);
            return;
        }
        // extra is checked before cmd, so a call without extra reports missing "extra" even when
        // its cmd is wrong.
        if (extra == null) {
            callbackMissingParam("extra");
            return;
        }
        // A missing cmd defaults to 0 and is rejected as "error cmd".
        int cmd = jsonObject.optInt("cmd", 0);
        if (100 == cmd) {
            int code = extra.optInt("code", -1);
            final String message = extra.optString("message", "");
            if (TextUtils.isEmpty(message)) {
                callbackMissingParam("extra.message");
                return;
            }
            // -1 is the optInt default, so an absent or unparseable code and an explicit code of
            // -1 are both reported as missing.
            if (-1 == code) {
                callbackMissingParam("extra.code");
                return;
            }
            // The second argument is true only for code -15098; any other code passes false.
            AntiAddictionMgr.inst().applyOverpayment(message, -15098 == code, new Runnable() {
                @Override
                public void run() {
                    ThreadUtils.runTask(new Task() {
                        @Override
                        public void execute() {
                            ShowSuspendDialogApi.this.callbackOk();
                        }
                    }, BdpExecutors.getSingleExecutor(), true);
                }
            });
        } else {
            callbackFail("error cmd");
        }
    }

    @Override
    public String getApiName() {
        return "showSuspendDialog";
    }
}
