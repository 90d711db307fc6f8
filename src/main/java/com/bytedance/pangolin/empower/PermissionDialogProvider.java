/*
 * Builds the runtime's permission-request dialog by delegating to the IHappyService obtained from
 * BdpAppManager. It adapts the service's listener to the runtime's PermissionResultCallback. The
 * permission sets, the display map and the reasons pass through unchanged, together with the
 * authorize settings. The returned Dialog, which may be null, comes straight from the service.
 */
package com.bytedance.pangolin.empower;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.appbase.PermissionParamEntity;
import com.bytedance.bdp.appbase.base.permission.PermissionDialogDepend;
import com.bytedance.bdp.appbase.base.permission.PermissionResultCallback;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.happy.IHappyService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class PermissionDialogProvider extends PermissionDialogDepend {
    @Nullable
    @Override
    public Dialog getPermissionDialog(PermissionParamEntity permissionParamEntity, @NonNull Activity activity, @NonNull Set<Integer> applyForPermissionsSet, @NonNull LinkedHashMap<Integer, String> showPermissions, @NonNull final PermissionResultCallback callback, @NonNull HashMap<String, String> showPermissionReasons) {
        IHappyService service = BdpAppManager.getInst().getService(IHappyService.class);
        // Grant and denial results go to the runtime's callback unchanged, so the runtime receives
        // exactly the map the service supplied.
        IHappyService.PermissionListener listener = new IHappyService.PermissionListener() {

            @Override
            public void onGranted(LinkedHashMap<Integer, String> map) {
                callback.onGranted(map);
            }

            @Override
            public void onDenied(LinkedHashMap<Integer, String> map) {
                callback.onDenied(map);
            }
        };
        // The authorize settings from the entity's options are the only value this method reads
        // from permissionParamEntity.
        return service.createPermissionDialog(activity, permissionParamEntity.getOptions().getAuthorizeSettings(), applyForPermissionsSet, showPermissions, listener, showPermissionReasons);
    }
}
