/*
 * Handles the onGetWifiList call by asking the shared WifiListManager instance to request the
 * Wi-Fi list, then reporting success.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.frontendapiinterface.BaseApiHandler;

public class GetWifiListApi extends BaseApiHandler {

    public GetWifiListApi(String apiInvoke, int mCallBackId, @NonNull CodeMessageCallback callback) {
        super(apiInvoke, mCallBackId, callback);
    }

    @Override
    public String getApiName() {
        return "onGetWifiList";
    }


    @Override
    public void invoke() {
        WifiListManager.Holder.INSTANCE.requestWifiList();
        // Runs right after the request call returns, so the ok result says nothing about the list
        // itself.
        callbackOk();
    }
}
