/*
 * Handles removeStorage by parsing the JSON arguments, deleting the entry under key from Storage
 * and reporting success or failure to the callback.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveStorageApiHandler extends BaseApiHandler {

  public RemoveStorageApiHandler(String params, int callBackId, CodeMessageCallback callback) {
    super(params, callBackId, callback);
  }

  @Override
  public String getApiName() {
    return "removeStorage";
  }

  @Override
  public void invoke() {
    try {
      JSONObject msg = new JSONObject(mArgs);
      // A missing key yields an empty string, which is still passed on to Storage.remove.
      String key = msg.optString("key");
      boolean ok = com.tt.miniapp.storage.Storage.remove(key);
      if (ok) {
        callbackOk();
      } else {
        callbackFail(String.format("remove storage fail,key == %s", key));
      }
      // In remote debugging the storage panel is told about the change even when removal failed,
      // with the outcome passed in ok.
      if (com.tt.miniapp.debug.DebugManager.getInstance().remoteDebug) {
        com.tt.miniapp.debug.DebugManager.getInstance().getStoragePanel().onStorageChange(0, ok, key);
      }
    } catch (JSONException e) {
      AppBrandLogger.stacktrace(6, "ApiHandler",
          e.getStackTrace());
      callbackException(e);
    }
  }
}
