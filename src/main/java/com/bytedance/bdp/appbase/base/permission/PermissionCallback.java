/*
 * Callback of the in-app permission dialog; both methods take a LinkedHashMap, so the ids arrive
 * in the order the map was filled.
 */
package com.bytedance.bdp.appbase.base.permission;

import java.util.LinkedHashMap;

/**
 * Hears the user's answer in the app's permission dialog: onRemoved with the granted permissions
 * (id to name) when all are, else onAdded with the denied ones.
 */
public interface PermissionCallback {
    void onAdded(LinkedHashMap<Integer, String> denied);

    void onRemoved(LinkedHashMap<Integer, String> granted);
}
