/*
 * Runs one network request on the calling thread and turns the outcome into exactly one listener
 * call. An empty body, or a body whose err_no is not 0 or that lacks a data object, gives onFail.
 * A good body gives onSuccess with the data object. Anything thrown, including a body that is not
 * valid JSON, gives onException.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.bytedance.bdp.Task;
import com.tt.miniapp.manager.NetManager;

import org.json.JSONObject;

public class NetRequestTask implements Task {
  public final NetResultListener listener;
  public final com.tt.option.net.NetRequest request;

  public NetRequestTask(NetResultListener listener, com.tt.option.net.NetRequest request) {
    this.listener = listener;
    this.request = request;
  }

  @Override
  public void execute() {
    try {
      com.tt.option.net.NetResponse response = NetManager.getInst().request(request);
      String body = response.getBody();
      if (TextUtils.isEmpty(body)) {
        listener.onFail(String .format("net request fail code:%s message:%s", response.getCode(), response.getMessage()));
        return;
      }
      JSONObject bodyJsonObj = new JSONObject(body);
      // A missing err_no defaults to -1, so it counts as failure.
      int errNo = bodyJsonObj.optInt("err_no", -1);
      JSONObject data = bodyJsonObj.optJSONObject("data");
      if (errNo == 0 && data != null) {
        listener.onSuccess(data);
      } else {
        listener.onFail(String.format("net request result error errorNo:%s", String.valueOf(errNo)));
      }
    } catch (Throwable e) {
      listener.onException(e);
    }
  }
}
