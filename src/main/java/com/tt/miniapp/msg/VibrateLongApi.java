/*
 * Vibrates the device for 400 milliseconds through the system Vibrator service, failing with
 * "vibrator disable" when the service is missing or reports no vibrator hardware.
 */
package com.tt.miniapp.msg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppbrandContext;

public class VibrateLongApi extends BaseApiHandler {
    public VibrateLongApi(String paramString, int paramInt, CodeMessageCallback paramIApiCallBack) {
        super(paramString, paramInt, paramIApiCallBack);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void invoke() {
        Vibrator vibrator = (Vibrator) AppbrandContext.getInst().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // vibrate returns at once, so success is reported while the vibration is still
            // running.
            vibrator.vibrate(400L);
        } else {
            callbackFail("vibrator disable");
            return;
        }
        callbackOk();
    }

    @Override
    public String getApiName() {
        return "vibrateLong";
    }
}
