/*
 * Drives a photo permission request for a PermissionHandler. onAdded denies at once with "auth
 * deny". onRemoved asks the system for external storage read and write permissions, then grants or
 * denies. Each outcome is also reported through AppBrandUtils unless reportRejection is true.
 */
package com.bytedance.bdp;

import android.app.Activity;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionManager;

import java.util.HashSet;
import java.util.LinkedHashMap;

public class PhotoPermissionCallback implements IndexedStringMapListener {
    public final Activity activity;
    /**
     * When true, no auth alert outcome is reported, but the handler is still denied or granted.
     */
    public final boolean reportRejection;
    public final PermissionHandler permissionHandler;

    @Override
    public void onAdded(LinkedHashMap<Integer, String> linkedHashMap) {
        if (!this.reportRejection) {
            // Reported with reason "mp_reject", unlike "system_reject" for a refusal by the
            // system.
            AppBrandUtils.reportAuthAlertFailure("photo", "mp_reject");
        }
        this.permissionHandler.deny("auth deny");
    }

    public PhotoPermissionCallback(PermissionHandler permissionHandler, Activity activity, boolean z) {
        this.permissionHandler = permissionHandler;
        this.activity = activity;
        this.reportRejection = z;
    }

    @Override
    public void onRemoved(LinkedHashMap<Integer, String> linkedHashMap) {
        HashSet<String> hashSet = new HashSet<>();
        // Both storage permissions are asked for in one request, and the result arrives only
        // through the callback below.
        hashSet.add("android.permission.WRITE_EXTERNAL_STORAGE");
        hashSet.add("android.permission.READ_EXTERNAL_STORAGE");
        PermissionManager.getInstance().requestSystemPermissions(this.activity, hashSet, new PermissionCallbackBase() {
            @Override
            public void onDenied(String str) {
                if (!PhotoPermissionCallback.this.reportRejection) {
                    AppBrandUtils.reportAuthAlertFailure("photo", "system_reject");
                }
                // The message differs from onAdded's "auth deny", so the two refusal paths can be
                // told apart.
                PhotoPermissionCallback.this.permissionHandler.deny("system auth deny");
            }

            @Override
            public void onGranted() {
                if (!PhotoPermissionCallback.this.reportRejection) {
                    AppBrandUtils.reportAuthAlertSuccess("photo");
                }
                // A grant goes through the static handleGranted instead of a method on the
                // instance.
                PermissionHandler.handleGranted(PhotoPermissionCallback.this.permissionHandler);
            }
        });
    }
}
