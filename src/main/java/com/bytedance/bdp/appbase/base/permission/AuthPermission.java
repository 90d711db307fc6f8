package com.bytedance.bdp.appbase.base.permission;

/**
 * A permission the app asks the user for, by its type (PermissionHelper.PermissionType's id).
 */
public final class AuthPermission {
    public final int permissionType;

    public AuthPermission(int permissionType) {
        this.permissionType = permissionType;
    }
}
