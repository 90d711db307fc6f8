/*
 * Looks up an API's permission needs in a static table keyed by API name. getConfig and
 * getPermissionInfo both read the table on every call, so an API is guarded exactly when it has an
 * entry there.
 */
package com.bytedance.bdp;

import com.tt.miniapp.permission.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * What the runtime knows of an API: its name, and the permissions it needs (the app's own ones the
 * user grants in the app's dialog, PermissionHelper.PermissionType ids, and Android ones).
 */
public final class ApiInfoEntity {
    /**
     * Filled once in the static block and only read afterwards; it holds only getUserInfo, which
     * needs the user-info permission and no Android permission.
     */
    private static final Map<String, PermissionInfo> PERMISSIONS = new HashMap<>();

    static {
        PERMISSIONS.put("getUserInfo", new PermissionInfo(new int[]{PermissionHelper.PermissionType.USER_INFO.permissionId}, null));
    }

    public final String apiName;

    public ApiInfoEntity(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    /** A guarded API needs the user's permission, and the host must authorize it. */
    public ApiConfig getConfig() {
        return new ApiConfig(PERMISSIONS.containsKey(apiName));
    }

    /** Both lists are null for an API that needs no permission. */
    public PermissionInfo getPermissionInfo() {
        PermissionInfo info = PERMISSIONS.get(apiName);
        // Returns a fresh empty PermissionInfo for names not in the table, so callers never get
        // null but must check both arrays for null.
        return info == null ? new PermissionInfo(null, null) : info;
    }

    /** The permissions an API needs: the app's (by id) and Android's (by name); null for none. */
    public static final class PermissionInfo {
        public final int[] intPermissions;
        public final String[] stringPermissions;

        public PermissionInfo(int[] intPermissions, String[] stringPermissions) {
            this.intPermissions = intPermissions;
            this.stringPermissions = stringPermissions;
        }
    }
}
