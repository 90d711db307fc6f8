/*
 * Turns a game payment result into this API's reply. Code 0 succeeds. The two overpayment codes go
 * through the anti-addiction manager, which is handed a deferred failure task. Any other code
 * fails at once with errCode. In every branch the code, message and request arguments are then
 * reported to the monitor under one event name.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.MonitorReporter;
import com.bytedance.bdp.TmgGamePayManager;
import com.tt.miniapp.game.health.AntiAddictionMgr;
import com.tt.miniapphost.AppBrandLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePaymentCallback implements TmgGamePayManager.PayCallback {
  private static final String TAG = "ApiRequestGamePaymentCtrl";
  public final RequestGamePaymentApi requestApi;

  public GamePaymentCallback(RequestGamePaymentApi api) {
    this.requestApi = api;
  }

  @Override
  public void onResult(int code, String msg) {
    AppBrandLogger.d(TAG, "GAME PAY CODE == ", code, ", msg ==  ", msg);
    if (code == 0) {
      requestApi.callbackOk();
    } else if (-15099 == code || -15098 == code) {
      // overpayment codes are passed to the anti-addiction manager before the failure is reported
      AntiAddictionMgr.inst()
          .applyOverpayment(msg, code == -15098, new OverpaymentPostTask(this, code, msg));
    } else {
      HashMap<String, Object> data = new HashMap<>();
      data.put("errCode", code);
      requestApi.sendResult(false, data, msg);
    }
    JSONObject logData = new JSONObject();
    try {
      logData.put("code", code);
      logData.put("errMsg", "request game pay msg == " + msg);
      logData.put("args", requestApi.mArgs);
    } catch (JSONException e) {
      // A JSON error only logs the stack trace, and the report below is still sent with whatever
      // fields were already put.
      AppBrandLogger.stacktrace(6, TAG, e.getStackTrace());
    }
    MonitorReporter.report("mg_game_payment", code, logData);
  }
}
