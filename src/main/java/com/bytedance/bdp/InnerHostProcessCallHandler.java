/*
 * Task that uses cross-process data to close one mini app and then open another by schema. It
 * reads "miniAppId" and "miniAppSchema", finishes the app with that id, waits 500 ms, and then
 * opens the schema. Either step is skipped when its string is empty.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapp.process.MiniAppProcessManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.AppbrandSupport;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public final class InnerHostProcessCallHandler implements Task {
  public final CrossProcessDataEntity entity;

  public InnerHostProcessCallHandler(CrossProcessDataEntity actionData) {
    this.entity = actionData;
  }

  @Override
  public void execute() {
    AppbrandContext.getInst().getApplicationContext();
    String miniAppId = entity.getString("miniAppId");
    String miniAppSchema =
        entity.getString("miniAppSchema");
    if (!TextUtils.isEmpty(miniAppId)) {
      MiniAppProcessManager.finishMiniApp(miniAppId);
    }
    try {
      // If the sleep is interrupted, the stack trace is logged and the open step still runs.
      Thread.sleep(500);
    } catch (InterruptedException e) {
      AppBrandLogger.stacktrace(6, "InnerHostProcessCallHandler",
          e.getStackTrace());
    }
    if (!TextUtils.isEmpty(miniAppSchema)) {
      AppbrandSupport.inst().openAppbrand(miniAppSchema);
    }
  }
}
