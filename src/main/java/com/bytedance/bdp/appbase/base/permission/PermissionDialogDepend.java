/*
 * Host extension point for the permission dialog. The runtime passes the request options, the
 * activity, the ids being asked for, the ids to show with their names and reasons, and a result
 * callback.
 */
package com.bytedance.bdp.appbase.base.permission;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.bdp.appbase.PermissionParamEntity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Host hook that builds the dialog asking the user for mini-app permissions; null means the host
 * shows none.
 */
public abstract class PermissionDialogDepend {
    public abstract Dialog getPermissionDialog(PermissionParamEntity permissionParamEntity, Activity activity,
                                               Set<Integer> applyForPermissionsSet,
                                               LinkedHashMap<Integer, String> showPermissions,
                                               PermissionResultCallback callback,
                                               HashMap<String, String> showPermissionReasons);
}
