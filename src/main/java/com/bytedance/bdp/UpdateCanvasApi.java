/*
 * Handles updateCanvas from the web bridge: it checks the canvas ID in the JSON params, then
 * updates that native view on the main thread, returning an empty string once the update is
 * queued.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCanvasApi extends WebBridgeHandler {
  public UpdateCanvasApi(WebViewManager.WebViewHost host, String params, int callBackId) {
    super(host, params, callBackId);
  }

  @Override
  public String execute() {
    try {
            JSONObject args = new JSONObject(this.params);
            final int canvasId = args.optInt("canvasId",-1);
            // A missing canvasId defaults to -1, so both an absent ID and an explicit -1 fail with
            // code 2103.
            if(canvasId==-1){
                return ApiCallResult.Builder.createFail("updateCanvas","Canvas ID invalid" ,2103)
                        .build().toString();
            }
            // The update runs later on the main handler, so its failures reach the webview through
            // sendToWebView rather than the return value.
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        webViewHost.getNativeViewManager().updateView(canvasId,params,UpdateCanvasApi.this);
                    } catch (Exception e) {
                        sendToWebView(ApiCallResult.Builder.createFail("updateCanvas", ApiErrorUtil.toErrorCode(e),2101).build().toString());
                    }
                }
            });
    } catch (JSONException e) {
            return ApiCallResult.Builder.createFail("updateCanvas", ApiErrorUtil.toErrorCode(e),2101).build().toString();
    }
    return "";
  }
  @Override
  public String getApiName() {
    return "updateCanvas";
  }
}
