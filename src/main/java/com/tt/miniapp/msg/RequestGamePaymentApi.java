/*
 * Handles the asynchronous requestGamePayment call. invoke binds a new GamePaymentCallback to this
 * handler and starts the payment with the call's arguments. The callback is kept in a field so
 * that a later activity result reaches the payment manager with it.
 */
package com.tt.miniapp.msg;

import android.content.Intent;

import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.TmgGamePayManager;
import com.tt.frontendapiinterface.BaseApiHandler;

public class RequestGamePaymentApi extends BaseApiHandler {

  private static final String API = "requestGamePayment";
  public TmgGamePayManager.PayCallback payCallback;

  public RequestGamePaymentApi(String api, int id, CodeMessageCallback codeMessageCallback) {
    super(api, id, codeMessageCallback);
  }

  @Override
  public void onFailure(String msg) {

    super.onFailure(msg);
  }

  @Override
  public String getApiName() {
    return API;
  }

  @Override
  public boolean onActivityResult(int i, int i1, Intent intent) {
    boolean ret = TmgGamePayManager.getInstance().handleActivityResult(i, i1, intent, payCallback);
    // If the payment manager does not handle the activity result, the base handler gets it.
    return ret ? ret : super.onActivityResult(i, i1, intent);
  }

  @Override
  public boolean isAsync() {
    return true;
  }

  @Override
  public void invoke() {
    payCallback = new GamePaymentCallback(this);
    TmgGamePayManager.getInstance().pay(mArgs, payCallback);
  }


}
