/*
 * Runnable that asks the host's web view native view manager to add a "camera" view under viewId,
 * passing the host's arguments and the host itself; any exception on the way is sent back to the
 * web view as an insertCamera failure result.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.frontendapiinterface.ApiErrorUtil;

public class CameraInsertTask implements Runnable {
    public final InsertCameraHandler host;
    public final int viewId;

    public CameraInsertTask(InsertCameraHandler dVar, int i) {
        this.host = dVar;
        this.viewId = i;
    }

    @Override
    public void run() {
        try {
            InsertCameraHandler.getWebViewHost(this.host).getNativeViewManager().addView(this.viewId, "camera", InsertCameraHandler.getArgs(this.host), this.host);
        } catch (Exception e) {
            this.host.sendToWebView(AppBrandUtils.buildResultJson("insertCamera", ApiErrorUtil.toErrorCode(e), 2101));
        }
    }
}
