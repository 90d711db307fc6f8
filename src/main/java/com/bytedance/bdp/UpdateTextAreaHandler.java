/*
 * Handles the updateTextArea bridge call by posting the native view update to the main handler and
 * returning an ok errMsg at once, without waiting for the update. Errors inside the posted task
 * are only logged, since the reply has already been built.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

public class UpdateTextAreaHandler extends WebBridgeHandler {
    public UpdateTextAreaHandler(WebViewManager.WebViewHost webViewHost, String params, int callbackId) {
        super(webViewHost, params, callbackId);
    }

    @Override
    public String execute() {
        try {
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject(UpdateTextAreaHandler.this.params);
                        // optInt yields 0 when inputId is missing or not numeric, and the whole
                        // params string is passed to updateView.
                        int inputId = json.optInt("inputId");
                        UpdateTextAreaHandler.this.webViewHost.getNativeViewManager().updateView(inputId, UpdateTextAreaHandler.this.params, null);
                    } catch (Exception e) {
                        AppBrandLogger.stacktrace(6, "WebEventHandler", e.getStackTrace());
                    }

                }
            });
            JSONObject result = new JSONObject();
            result.put("errMsg", this.joinPair("updateTextArea", "ok"));
            return result.toString();
        } catch (Exception e) {
            AppBrandLogger.stacktrace(6, "WebEventHandler", e.getStackTrace());
            ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(this.getApiName());
            builder.appendThrowable(e);
            return builder.build().toString();
        }
    }

    @Override
    public String getApiName() {
        return "updateTextArea";
    }
}
