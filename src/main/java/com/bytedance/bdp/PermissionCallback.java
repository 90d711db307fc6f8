/*
 * Passes the outcome of a system permission request back to a PermissionRequestListener's
 * responder. The auth alert result is reported only when the permission was not already granted
 * before the request.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionHelper;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.DisplayUtil;

public class PermissionCallback extends PermissionCallbackBase {
    public final PermissionRequestListener listener;

    public PermissionCallback(PermissionRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted() {
        if (!listener.preGranted) {
            AppBrandUtils.reportAuthAlertSuccess(PermissionHelper.getPermissionName(listener.type.permissionId));
        }
        // If the responder throws, the exception is logged under the request type's display name
        // instead of leaving onGranted.
        try {
            listener.responder.onResponse(true);
        } catch (Exception e) {
            AppBrandLogger.e("tma_MediaLoaderImpl", "initMediaRequestCallback(" + DisplayUtil.getString(listener.type.nameId) + "):" + e);
        }
    }

    @Override
    public void onDenied(String permissionName) {
        if (!listener.preGranted) {
            AppBrandUtils.reportAuthAlertFailure(PermissionHelper.getPermissionName(listener.type.permissionId), "system_reject");
        }
        listener.responder.onResponse(false);
    }
}
