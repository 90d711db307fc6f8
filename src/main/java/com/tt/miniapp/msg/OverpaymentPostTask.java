/*
 * Carries the callback, code and message past the anti-addiction step. When run, it queues a
 * PaymentFailureTask on the single executor to send the failure reply.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.ThreadUtils;

public class OverpaymentPostTask implements Runnable {
  public final GamePaymentCallback gamePaymentCallback;
  public final int errCode;
  public final String msg;

  public OverpaymentPostTask(GamePaymentCallback callback, int code, String msg) {
    this.gamePaymentCallback = callback;
    this.errCode = code;
    this.msg = msg;
  }

  @Override
  public void run() {
    ThreadUtils.runTask(new PaymentFailureTask(this), BdpExecutors.getSingleExecutor(), true);
  }
}
