/*
 * Handles "offUserCaptureScreen" by pausing the shared MiniAppLifecycle singleton and then
 * reporting success. The pause always happens before callbackOk.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.BaseApiHandler;

public class OffUserCaptureScreenApi extends BaseApiHandler {
    public OffUserCaptureScreenApi(String params, int callbackId, CodeMessageCallback codeMessageCallback) {
        super(params, callbackId, codeMessageCallback);
    }

    @Override
    public void invoke() {
        MiniAppLifecycle.SingletonHolder.instance.onPause();
        callbackOk();
    }

    @Override
    public String getApiName() {
        return "offUserCaptureScreen";
    }
}
