/*
 * Two-way result of the permission dialog; the insertion-ordered maps keep permissions in the
 * order they were added.
 */
package com.bytedance.bdp.appbase.base.permission;

import java.util.LinkedHashMap;

/**
 * Outcome of a permission dialog; the maps hold permission id -> permission name.
 */
public interface PermissionResultCallback {
    void onGranted(LinkedHashMap<Integer, String> map);

    void onDenied(LinkedHashMap<Integer, String> map);
}
