/*
 * A callback with two outcomes for an Android permission request: onGranted takes no arguments,
 * and onDenied names one permission.
 */
package com.tt.miniapp.permission;

/**
 * The answer to a request for Android permissions (PermissionManager.requestSystemPermissions):
 * all granted, or the first one denied.
 */
public abstract class PermissionCallbackBase {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
