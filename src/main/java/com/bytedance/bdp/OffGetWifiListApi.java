package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.frontendapiinterface.BaseApiHandler;

public class OffGetWifiListApi extends BaseApiHandler {
    public OffGetWifiListApi(String apiName, int callBackId, @NonNull CodeMessageCallback callBack) {
        super(apiName, callBackId, callBack);
    }

    @Override
    public String getActionName() {
        return "offGetWifiList";
    }

    @Override
    public void act() {
        WifiListManager.Holder.INSTANCE.removeWifiListListener();
        callbackOk();
    }
}
