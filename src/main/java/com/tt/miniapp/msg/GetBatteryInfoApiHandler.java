/*
 * Answers the getBatteryInfo API by looking up the Android BatteryManager service through the
 * current activity and returning its capacity reading as the level field of a success result.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.content.Context;
import android.os.BatteryManager;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppbrandContext;

import java.util.HashMap;

/**
 * 获取电池电量信息
 */
public class GetBatteryInfoApiHandler extends BaseApiHandler {

    public GetBatteryInfoApiHandler(String params, int callBackId, CodeMessageCallback callback) {
        super(params, callBackId, callback);
    }

    @Override
    public void invoke() {
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        // Without a current activity there is no context for the service lookup, so the call fails
        // with a null-message error naming activity.
        if (activity == null) {
            callbackFail(ApiErrorUtil.buildNullMessage("activity"));
            return;
        }
        BatteryManager batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager != null) {
            int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            HashMap<String, Object> map = new HashMap<>();
            // The level goes out as a string, so a capacity of 57 reaches the caller as "57"
            // rather than as a number.
            map.put("level", String.valueOf(level));
            callbackOk(ApiErrorUtil.buildResult(map));
        } else {
            callbackFail(ApiErrorUtil.buildNullMessage("batteryManager"));
        }
    }

    @Override
    public String getApiName() {
        return "getBatteryInfo";
    }
}
