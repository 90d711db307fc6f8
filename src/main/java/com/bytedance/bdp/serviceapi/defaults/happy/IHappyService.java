/*
 * Host service that builds the permission dialog and reports the user's choice through its nested
 * listener. Its parameters mirror PermissionDialogDepend, but the authorize settings come as a
 * bare JSONObject instead of the wrapping entity.
 */
package com.bytedance.bdp.serviceapi.defaults.happy;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * Host service that builds the permission dialog shown when a mini app asks for permissions.
 */
public interface IHappyService {
    Dialog createPermissionDialog(Activity activity, JSONObject authorizeSettings, Set<Integer> applyForPermissions,
                                  LinkedHashMap<Integer, String> showPermissions, PermissionListener listener,
                                  HashMap<String, String> showPermissionReasons);

    /**
     * Both maps hold permission id -> permission name.
     */
    interface PermissionListener {
        void onGranted(LinkedHashMap<Integer, String> map);

        void onDenied(LinkedHashMap<Integer, String> map);
    }
}
