/*
 * Receives PermissionHelper's answer for one media permission. onAdded treats the request as
 * refused and answers false. onRemoved goes on to ask the system for the Android permission, and
 * PermissionCallback reports that final result.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.he.MediaLoader;
import com.tt.miniapp.permission.PermissionHelper;
import com.tt.miniapp.permission.PermissionManager;

import java.util.HashSet;
import java.util.LinkedHashMap;

public class PermissionRequestListener implements IndexedStringMapListener {

    public final PermissionMediaLoader loader;
    public final String permissionName;
    public final boolean preGranted;
    public final PermissionHelper.PermissionType type;
    public final MediaLoader.Responder responder;

    public PermissionRequestListener(PermissionMediaLoader loader, String permissionName, boolean preGranted, PermissionHelper.PermissionType type, MediaLoader.Responder responder) {
        this.loader = loader;
        this.permissionName = permissionName;
        this.preGranted = preGranted;
        this.type = type;
        this.responder = responder;
    }

    @Override
    public void onAdded(LinkedHashMap<Integer, String> map) {
        // As in PermissionCallback, the auth alert result is reported only when the permission was
        // not held before the request; here the reason is "mp_reject".
        if (!this.preGranted) {
            AppBrandUtils.reportAuthAlertFailure(PermissionHelper.getPermissionName(this.type.permissionId), "mp_reject");
        }
        this.responder.onResponse(false);
    }

    @Override
    public void onRemoved(LinkedHashMap<Integer, String> map) {
        HashSet<String> permissionNames = new HashSet<>();
        permissionNames.add(permissionName);
        // The name is the Manifest string given to requestPermission, for example
        // Manifest.permission.CAMERA.
        PermissionManager.getInstance().requestSystemPermissions(PermissionMediaLoader.getActivity(loader), permissionNames, new PermissionCallback(this));
    }
}
