/*
 * Listener for a host login started for facial verification. A successful login hands the
 * processor and activity to FacialVerifyProcessor.handleLoginSuccess to continue the flow. A
 * deferred, unsupported or failed login reports onFail with code 2203 and an empty message to the
 * processor's callback, and does nothing if no callback is set. A login start is only logged.
 */
package com.tt.miniapp.facialverify;

import android.app.Activity;

import com.bytedance.bdp.AppManagerBridge;
import com.tt.miniapphost.AppBrandLogger;

public class FacialVerifyLoginCallback implements AppManagerBridge.ResultListener {

  public final FacialVerifyProcessor processor;
  public final Activity activity;

  public FacialVerifyLoginCallback(FacialVerifyProcessor processor, Activity activity) {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public void onHostLoginStarted() {
    AppBrandLogger.d("FacialVerifyProcessor", "onTriggerHostClientLogin");
  }

  @Override
  public void onLoginSucceeded() {
    AppBrandLogger.d("FacialVerifyProcessor", "FacialVerifyProcessor:onLoginSuccess");
    // The activity captured at construction is passed through so the next step can use it.
    FacialVerifyProcessor.handleLoginSuccess(processor, activity);
  }

  @Override
  public void onLoginDeferred() {
    AppBrandLogger.i("FacialVerifyProcessor", "onLoginWhenBackground");
    if (FacialVerifyProcessor.getCallback(processor) != null) {
      FacialVerifyProcessor.getCallback(processor).onFail(2203, "");
    }
  }

  @Override
  public void onLoginNotSupported() {
    AppBrandLogger.i("FacialVerifyProcessor", "onLoginUnSupport");
    if (FacialVerifyProcessor.getCallback(processor) != null) {
      FacialVerifyProcessor.getCallback(processor).onFail(2203, "");
    }
  }

  @Override
  public void onLoginFailed() {
    AppBrandLogger.i("FacialVerifyProcessor", "onLoginFail");
    if (FacialVerifyProcessor.getCallback(processor) != null) {
      FacialVerifyProcessor.getCallback(processor).onFail(2203, "");
    }
  }
}
