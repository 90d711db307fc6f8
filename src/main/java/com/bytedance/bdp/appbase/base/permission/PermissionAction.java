/*
 * Callback interface for the outcome of an Android runtime permission request.
 */
package com.bytedance.bdp.appbase.base.permission;

/**
 * Hears Android's answer to a permission request: all granted, or the first one denied.
 */
public interface PermissionAction {
    void onGranted();

    void onDenied(String deniedPermission);
}
