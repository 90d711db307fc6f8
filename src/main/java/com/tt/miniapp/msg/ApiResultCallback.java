/*
 * Turns an integer error code into a JSON payload holding that code, and routes it to the success
 * or failure callback of the wrapped handler for the given callback id.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.ErrCodeListener;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class ApiResultCallback implements ErrCodeListener {

  public final ResultApiHandler page;

  public ApiResultCallback(ResultApiHandler page) {
    this.page = page;
  }

  @Override
  public void onResult(int errCode, String callbackId) {
    boolean confirmed;
    JSONObject exJson = new JSONObject();
    try {
      exJson.put("errCode", errCode);
    } catch (Throwable e) {
      AppBrandLogger.e("ApiHandler", e);
    }
    // Only zero counts as success; any other code, negative ones included, goes to callbackFailure
    // with the same errCode payload.
    confirmed = errCode == 0;
    if(confirmed) {
      this.page.callbackSuccess(callbackId, exJson);
    } else {
      this.page.callbackFailure(callbackId, exJson);
    }
  }
}
