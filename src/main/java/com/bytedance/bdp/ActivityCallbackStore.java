/*
 * Passes the keys of a permission map to PermissionManager's system request and reports the
 * outcome to the EventListener as a numeric code plus a text.
 */
package com.bytedance.bdp;

import android.app.Activity;

import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionManager;

import java.util.HashMap;

/**
 * The runtime's own handler of a permission request made for an activity (DependencyHolder's
 * data store): Android is asked for the permissions (the map's keys) and the listener hears code
 * 0 when all are granted, else -1 with the first one refused.
 */
public class ActivityCallbackStore implements ActivityCallbackHandler {
    @Override
    public void handle(Activity activity, HashMap<String, String> permissionsList, final EventListener eventListener) {
        // Only the map's keys are requested; this code never reads its values.
        PermissionManager.getInstance().requestSystemPermissions(activity, permissionsList.keySet(), new PermissionCallbackBase() {
            @Override
            public void onGranted() {
                eventListener.onEvent(0, "ok");
            }

            @Override
            public void onDenied(String permission) {
                // On denial the second argument carries the refused permission's name, not a
                // message, so a listener must read it according to the code.
                eventListener.onEvent(-1, permission);
            }
        });
    }
}
