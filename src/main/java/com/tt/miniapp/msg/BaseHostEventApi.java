/*
 * Base for handlers that pass a named event to the host's event service. invoke reads "eventName"
 * from the JSON arguments and checks that name against JsBridgeManager authorization. If the name
 * is allowed and a HostEventService is registered, the subclass's handleEvent receives it.
 * Otherwise an errMsg object is sent back to the JS core under that same event name.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.bytedance.bdp.AppEventListener;
import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.HostEventService;
import com.bytedance.bdp.JsonEventCallback;
import com.bytedance.bdp.ServiceProvider;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.jsbridge.JsBridge;
import com.tt.miniapp.jsbridge.JsBridgeManager;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHostEventApi extends BaseApiHandler {
  public static ConcurrentHashMap<String, JsonEventCallback> listeners = new ConcurrentHashMap<>();
  
  public BaseHostEventApi(String param, int callBackId, CodeMessageCallback CodeMessageCallback) {
    super(param, callBackId, CodeMessageCallback);
  }
  
  @Override
  public void invoke() {
    String eventName = "";
    try {
      // If mArgs is not valid JSON, this throws before eventName is set, so the error reply below
      // goes out under the empty name.
      eventName = (new JSONObject(this.mArgs)).optString("eventName");
      // the "host_event_" prefix is stripped before the authorization check
      if (JsBridgeManager.isAuthorized(!TextUtils.isEmpty(eventName) && eventName.startsWith("host_event_") ? eventName.replaceFirst("host_event_", "") : eventName)) {
        // For "host_event_share", the check above uses "share", but handleEvent still receives the
        // full "host_event_share". When no service is registered, nothing is replied at all.
        AppEventListener appEventListener = ServiceProvider.getInstance().getService(HostEventService.class);
        if (appEventListener != null)
          handleEvent(eventName, appEventListener); 
      } else {
        JSONObject jSONObject = new JSONObject();
        try {
          jSONObject.put("errMsg", "unauthorized event");
          sendToJsCore(eventName, jSONObject.toString());
          return;
        } catch (JSONException jSONException) {
          // If put fails, the reply still goes out as an empty JSON object.
          sendToJsCore(eventName, jSONObject.toString());
          return;
        } 
      } 
    } catch (Exception exception) {
      String errInfo = exception.toString();
      JSONObject jSONObject = new JSONObject();
      try {
        jSONObject.put("errMsg", errInfo);
      } catch (JSONException jSONException) {}
      sendToJsCore(eventName, jSONObject.toString());
    } 
  }
  
  public abstract void handleEvent(String eventName, AppEventListener listener);
  
  /**
   * A missing JsBridge makes this return silently, so the message is dropped rather than queued.
   */
  public static void sendToJsCore(String eventName, String data) {
    JsBridge bridge = AppbrandApplicationImpl.getInstance().getJsBridge();
    if (bridge == null)
      return; 
    bridge.sendMsgToJsCore(eventName, data);
  }
}
