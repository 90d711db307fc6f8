/*
 * Wraps a status string, plus an optional detail, in a JSONObject and passes it with the event
 * name to the EventUploadCallback held in the static field; when no callback is set, events are
 * dropped.
 */
package com.bytedance.pangolin.so;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUploadUtils {
  public static void reportStatus(String eventName, String status) {
    JSONObject params = new JSONObject();
    try {
      params.put("status", status);
    } catch (JSONException e) {
      AppBrandLogger.e("EventUploadUtils", e);
    } 
    // Reached even if put threw, so the payload then holds only the keys added before the failure.
    dispatchEvent(eventName, params);
  }
  
  public static void reportStatusDetail(String eventName, String status, String detail) {
    JSONObject params = new JSONObject();
    try {
      params.put("status", status);
      params.put("detail", detail);
    } catch (JSONException e) {
      AppBrandLogger.e("EventUploadUtils", e);
    } 
    dispatchEvent(eventName, params);
  }
  
  public static void dispatchEvent(String eventName, JSONObject params) {
    if (callback != null)
      callback.onEvent(eventName, params); 
  }
  
  public static volatile EventUploadCallback callback;
}
