/*
 * Handles the offGetWifiList API by removing the Wi-Fi list listener from the shared
 * WifiListManager instance and then reporting success.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.frontendapiinterface.BaseApiHandler;

public class OffGetWifiListApi extends BaseApiHandler {
    public OffGetWifiListApi(String apiName, int callBackId, @NonNull CodeMessageCallback callBack) {
        super(apiName, callBackId, callBack);
    }

    @Override
    public String getApiName() {
        return "offGetWifiList";
    }

    @Override
    public void invoke() {
        WifiListManager.Holder.INSTANCE.removeWifiListListener();
        callbackOk();
    }
}
