/*
 * Bridge handler for removeCanvas. It reads a canvas id from the JSON parameters and asks the web
 * view's native view manager to remove that view on the main thread.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveCanvasHandler extends WebBridgeHandler {

    public RemoveCanvasHandler(WebViewManager.WebViewHost webViewHost, String params, int callbackId) {
        super(webViewHost, params, callbackId);
    }

    @Override
    public String execute() {

        try {
            JSONObject jsonObject = new JSONObject(this.params);

            // A missing canvasId defaults to -1, so both an absent id and an explicit -1 fail with
            // code 2103; for example, params {} or {"canvasId":-1}.
            final int canvasId = jsonObject.optInt("canvasId", -1);

            if (canvasId == -1) {
                return ApiCallResult.Builder.createFail(this.getApiName(), "Canvas ID invalid", 2103).build().toString();
            }

            // The removal is posted to the main handler, and execute returns an empty string at
            // once. A failure during removal is reported later through sendToWebView with code
            // 2101.
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        webViewHost.getNativeViewManager().removeView(canvasId, RemoveCanvasHandler.this);

                    } catch (Exception e) {
                        sendToWebView(ApiCallResult.Builder.createFail(getApiName(), ApiErrorUtil.toErrorCode(e), 2101).build().toString());
                    }
                }
            });

        } catch (JSONException e) {

            // Unparseable params JSON also gives code 2101, but this result is returned directly.
            return ApiCallResult.Builder.createFail(this.getApiName(), ApiErrorUtil.toErrorCode(e), 2101).build().toString();
        }

        return "";
    }

    @Override
    public String getApiName() {
        return "removeCanvas";
    }

}
