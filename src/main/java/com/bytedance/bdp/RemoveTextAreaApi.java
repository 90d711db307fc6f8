/*
 * Handles the removeTextArea web bridge call. It reads inputId from the JSON params and posts work
 * to the main thread that hides the soft keyboard for the current activity and removes the native
 * view with that id. execute returns an empty string once the work is posted; if parsing or
 * posting throws, it logs the stack trace and returns a fail result with the exception appended.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager.WebViewHost;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

public class RemoveTextAreaApi extends WebBridgeHandler {

  public RemoveTextAreaApi(WebViewHost appbrandContext, String contentData, int callBackId) {
        super(appbrandContext, contentData, callBackId);
   }

  public static WebViewHost getWebViewManager(RemoveTextAreaApi api) {
    return api.webViewHost;
  }


  @Override
  public String getApiName() {
    return "removeTextArea";
  }


  @Override
  public String execute() {
    try {
      JSONObject jsonObject = new JSONObject(this.params);
      // optInt yields 0 when inputId is missing or not a number, so the view with id 0 is then
      // targeted.
      int inputId = jsonObject.optInt("inputId");
      AppbrandContext.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          BitmapDecoder.hideSoftInput(AppbrandContext.getInst().getCurrentActivity());
          getWebViewManager(RemoveTextAreaApi.this)
            .getNativeViewManager().removeView(inputId, null);

        }
      });
    } catch (Exception ex) {
      AppBrandLogger.stacktrace(6, "RemoveTextAreaHandler", ex.getStackTrace());
      ApiCallResult.Builder callResult = ApiCallResult.Builder.createFail(getApiName());
      callResult.appendThrowable(ex);
      return callResult.build().toString();
    }

    return "";
  }
}
