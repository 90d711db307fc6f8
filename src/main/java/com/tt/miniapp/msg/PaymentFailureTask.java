/*
 * Sends the deferred failure reply for an overpayment code. It uses the same shape as other
 * failing codes: the saved code under errCode, plus the saved message.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.Task;

import java.util.HashMap;

public class PaymentFailureTask implements Task {
  public final OverpaymentPostTask overpaymentTask;

  public PaymentFailureTask(OverpaymentPostTask overpaymentTask) {
    this.overpaymentTask = overpaymentTask;
  }

  @Override
  public void execute() {
    HashMap<String, Object> data = new HashMap<>();
    data.put("errCode", overpaymentTask.errCode);
    overpaymentTask.gamePaymentCallback.requestApi.sendResult(false, data, overpaymentTask.msg);
  }
}
