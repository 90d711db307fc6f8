/*
 * Handles the startFacialRecognitionVerify call. It needs the current activity and the call's JSON
 * arguments, passes both to FacialVerifyProcessor, and turns the processor's answer into the
 * call's result. Success reports the processor's string under "verifyTicket". Failure reports the
 * error code and a message.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.facialverify.FacialVerifyProcessor;
import com.tt.miniapphost.AppbrandContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "startFacialRecognitionVerify": a facial verification of the user (FacialVerifyProcessor); a
 * failure carries its error code ("errCode").
 */
public class StartFacialRecognitionVerifyApi extends BaseApiHandler {
    public StartFacialRecognitionVerifyApi(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "startFacialRecognitionVerify";
    }

    @Override
    public void invoke() {
        // The processor is built with an activity, so the call fails at once when there is none,
        // before the arguments are parsed.
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity == null) {
            callbackFail("activity is null");
            return;
        }
        JSONObject args;
        try {
            // Argument text that is not valid JSON ends the call through callbackException, and no
            // processor is started.
            args = new JSONObject(mArgs);
        } catch (JSONException e) {
            callbackException(e);
            return;
        }
        new FacialVerifyProcessor(activity, args, new FacialVerifyProcessor.ResultCallback() {
            @Override
            public void onSuccess(String ticket) {
                Map<String, Object> data = new HashMap<>();
                data.put("verifyTicket", ticket);
                sendResult(true, data, null);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Map<String, Object> data = new HashMap<>();
                data.put("errCode", errCode);
                // An empty or null message from the processor is replaced by the text
                // AppBrandUtils gives for the code, so a failure that carries only a code still
                // gets that code's message.
                sendResult(false, data, TextUtils.isEmpty(errMsg) ? AppBrandUtils.errorCodeMessage(errCode) : errMsg);
            }
        }).start();
    }
}
