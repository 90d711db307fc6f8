/*
 * Answers the getWifiList call at once and leaves the list to arrive later through
 * WifiListManager's shared instance.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.frontendapiinterface.BaseApiHandler;

/**
 * "getWifiList": starts a Wi-Fi scan; its list reaches the script as the "onGetWifiList" event.
 */
public class FetchWifiListApi extends BaseApiHandler {
    public FetchWifiListApi(String args, int callbackId, @NonNull CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "getWifiList";
    }

    @Override
    public void invoke() {
        WifiListManager.Holder.INSTANCE.requestWifiList();
        // The call succeeds as soon as the scan is asked for, before any list exists; the outcome
        // of the scan is not reported here.
        callbackOk();
    }
}
