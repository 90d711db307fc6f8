/*
 * Forwards a systemLog call as an app event: the tag argument becomes the event name and the data
 * object supplies its parameters, which are sent before the callback succeeds.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class SystemLogApiHandler extends BaseApiHandler {

  public SystemLogApiHandler(String params, int callBackId, CodeMessageCallback callback) {
    super(params, callBackId, callback);
  }

  @Override
  public String getApiName() {
    return "systemLog";
  }

  @Override
  public void invoke() {
    try {
      JSONObject msg = new JSONObject(mArgs);
      String event = msg.optString("tag");
      JSONObject data = msg.optJSONObject("data");
      AppBrandLogger.d("tma_SystemLogCtrl", "event" + event + "data" + data);
      AppEventBuilder builder = new AppEventBuilder(event);
      builder.putAll(data);
      builder.send();
      callbackOk();
    } catch (Exception e) {
      AppBrandLogger.e("tma_SystemLogCtrl", e);
      callbackException(e);
    }
  }
}
