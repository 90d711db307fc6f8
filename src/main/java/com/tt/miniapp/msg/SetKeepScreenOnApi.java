/*
 * Reads the keepScreenOn flag from the JSON arguments and applies it to the current activity-life
 * object on the main thread, reporting success once the change is queued rather than once it has
 * run.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.frontendapiinterface.IActivityLife;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.AppbrandApplicationImpl;

import org.json.JSONObject;

public class SetKeepScreenOnApi extends BaseApiHandler {
    public SetKeepScreenOnApi(String paramString, int paramInt, CodeMessageCallback paramIApiCallBack) {
        super(paramString, paramInt, paramIApiCallBack);
    }

    @Override
    public void invoke() {
        try {
            // optBoolean yields false when the key is missing, so a call without the flag turns
            // keep-screen-on off.
            final boolean keepScreenOn = (new JSONObject(this.mArgs)).optBoolean("keepScreenOn");
            final IActivityLife activity = AppbrandApplicationImpl.getInstance().getActivityLife();
            if (activity != null) {
                // Window changes belong on the UI thread, so the call is posted to the main
                // handler; callbackOk below fires before this runnable runs.
                AppbrandContext.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.setKeepScreenOn(keepScreenOn);
                    }
                });
                callbackOk();
            } else {
                callbackFail(ApiErrorUtil.buildNullMessage("iActivityLife"));
            }
        } catch (Exception ex) {
            // Malformed JSON in mArgs ends up here.
            callbackException(ex);
        }

    }

    @Override
    public String getApiName() {
        return "setKeepScreenOn";
    }
}
