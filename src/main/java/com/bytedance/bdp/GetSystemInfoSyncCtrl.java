/*
 * Answers the synchronous getSystemInfoSync call by gathering system information for the
 * application context, passing whether the app is a game, and serialising it as an ok
 * ApiCallResult. Any exception instead yields a failure result carrying the throwable.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

public class GetSystemInfoSyncCtrl extends SyncMsgController {
    @Override
    public String getApiName() {
        return "getSystemInfoSync";
    }

    public GetSystemInfoSyncCtrl(String info) {
        super(info);
    }

    @Override
    public String execute() {
        try {
            JSONObject info = BitmapDecoder.getSystemInfo(AppbrandContext.getInst().getApplicationContext(), AppbrandContext.getInst().isGame());
            ApiCallResult.Builder builder = null;
            // createOk is static, so calling it through the null variable is valid and returns a
            // fresh builder.
            builder = builder.createOk(getApiName());
            builder.setData(info);
            return builder.build().toString();
        } catch (Exception e) {
            // Any exception from gathering the info or building the result lands here and becomes
            // a failure string instead of propagating.
            ApiCallResult.Builder builder = null;
            builder = builder.createFail(getApiName());
            builder.appendThrowable(e);
            return builder.build().toString();
        }
    }
}
