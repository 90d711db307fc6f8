/*
 * Polls the order-check endpoint for a trade number up to three times, then reports the final
 * error number and message to the pay callback after clearing the paying flag. get blocks through
 * the sleeps and requests and always returns null.
 */
package com.bytedance.bdp;

import android.text.TextUtils;
import android.util.Log;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** 校验订单 */
public class OrderCheckTask implements Supplier {

  public final TmgGamePayManager payManager;
  public final JSONObject orderInfo;
  public final TmgGamePayManager.PayCallback callback;

  public OrderCheckTask(TmgGamePayManager payManager,JSONObject order, TmgGamePayManager.PayCallback payCallback) {
    this.payManager = payManager;
    orderInfo = order;
    callback = payCallback;
  }

  @Override
  public Object get() {
    String tradeNo = orderInfo.optString("trade_no");

    // These defaults are reported when no attempt yields a parseable body.
    int errNo = -1;
    String message = "check order fail";
    // 最多请求3次
    for (int i = 0; i < 3; i++) {
      int delay = 1000;
      // Waits one second before each retry and none before the first; an interrupt is logged and
      // the attempt still runs.
      if (i != 0) {
        try {
          Thread.sleep(delay);
        } catch (InterruptedException e) {
          AppBrandLogger.stacktrace(Log.ERROR, "TmgGamePayManager", e.getStackTrace());
        }
      }
      String url = payManager.getCheckOrderRequestUrl(tradeNo);
      String checkOrderJsonStr = com.tt.miniapp.manager.NetManager.getInst().request(url).getBody();
      AppBrandLogger.d("TmgGamePayManager", "checkOrderJsonStr == ", checkOrderJsonStr);
      // An empty or unparseable body keeps the last values: err_no 3, then an empty body, then
      // err_no 0 stops on the third attempt and reports 0.
      if (!TextUtils.isEmpty(checkOrderJsonStr)) {
        try {
          JSONObject checkOrderResultJson = new JSONObject(checkOrderJsonStr);
          errNo = checkOrderResultJson.optInt("err_no");
          message = checkOrderResultJson.optString("message");
          if (errNo == 0) {
            break;
          }
        } catch (JSONException e) {
          AppBrandLogger.stacktrace(Log.ERROR, "TmgGamePayManager", e.getStackTrace());
        }
      }
    }
    // The payment has ended before the game hears it, so a payment made in the result's callback
    // is not refused as "is paying".
    TmgGamePayManager.setPaying(false);
    // 返回小程序支付结果
    callback.onResult(errNo, message);
    return null;
  }
}
