/*
 * Acts as the listener for a record-audio permission step of a PermissionFlow. onAdded ends the
 * flow with an "auth deny" error. onRemoved goes on to request the RECORD_AUDIO system permission,
 * then completes the host on grant or reports "system auth deny" on denial. Auth-alert metrics
 * through AppBrandUtils are sent only when reportEnabled is false, while the host is notified in
 * every case.
 */
package com.bytedance.bdp;

import android.Manifest;
import android.app.Activity;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionManager;

import java.util.HashSet;
import java.util.LinkedHashMap;

public class RecordAudioPermission implements IndexedStringMapListener {
    public final PermissionFlow host;
    public final Activity activity;
    public final boolean reportEnabled;

    public RecordAudioPermission(PermissionFlow host, Activity activity, boolean reportEnabled) {
        this.host = host;
        this.activity = activity;
        this.reportEnabled = reportEnabled;
    }

    @Override
    public void onAdded(LinkedHashMap<Integer, String> addedPermissions) {
        if (!reportEnabled)
            AppBrandUtils.reportAuthAlertFailure("record", "mp_reject");
        // Reports to the host regardless of reportEnabled, so the flow always ends with an error
        // here.
        PermissionFlow.reportError(host, "error", "auth deny");
    }

    @Override
    public void onRemoved(LinkedHashMap<Integer, String> removedPermissions) {
        HashSet<String> permissionSet = new HashSet<>();
        permissionSet.add(Manifest.permission.RECORD_AUDIO);

        // The outcome is asynchronous: exactly one of the callbacks below ends the host flow,
        // either with an error or through complete.
        PermissionManager.getInstance().requestSystemPermissions(activity, permissionSet, new PermissionCallbackBase() {
            @Override
            public void onDenied(String permission) {
                if (!reportEnabled)
                    AppBrandUtils.reportAuthAlertFailure("record", "system_reject");
                PermissionFlow.reportError(host, "error", "system auth deny");
            }

            @Override
            public void onGranted() {
                if (!reportEnabled)
                    AppBrandUtils.reportAuthAlertSuccess("record");
                PermissionFlow.complete(host);
            }
        });
    }
}
