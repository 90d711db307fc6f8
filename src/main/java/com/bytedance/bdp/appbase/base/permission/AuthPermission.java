/*
 * Turns a permission type id into a value that holds the id and the Android permissions listed by
 * the matching PermissionHelper.PermissionType.
 */
package com.bytedance.bdp.appbase.base.permission;

import com.tt.miniapp.permission.PermissionHelper;

/**
 * A permission the app asks the user for, by its type (PermissionHelper.PermissionType's id), with
 * the Android permissions it needs too.
 */
public final class AuthPermission {
    public final int permissionType;
    /** Null when it needs none. */
    public final String[] sysPermissions;

    public AuthPermission(int permissionType) {
        this.permissionType = permissionType;
        PermissionHelper.PermissionType type = PermissionHelper.PermissionType.fromValue(permissionType);
        // An id with no matching type still yields an instance, just with null system permissions.
        this.sysPermissions = type == null ? null : type.sysPermissions;
    }

    public static AuthPermission makeFromAppPermissionType(int permissionType) {
        return new AuthPermission(permissionType);
    }

    /** Null for an id no permission type has. */
    public static AuthPermission getPermissionById(int permissionType) {
        // Unlike makeFromAppPermissionType, which always builds an instance, this looks the id up
        // first and returns null instead of an instance without system permissions.
        return PermissionHelper.PermissionType.fromValue(permissionType) == null ? null : new AuthPermission(permissionType);
    }
}
