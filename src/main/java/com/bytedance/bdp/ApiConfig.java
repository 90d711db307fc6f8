/*
 * An immutable flag that ApiInfoEntity.getConfig builds anew on each call; it is true exactly when
 * the API has an entry in that class's permission table.
 */
package com.bytedance.bdp;

/** How an API is called: whether it needs a permission (the user's, and the host's authorization). */
public class ApiConfig {
    public final boolean needsPermission;

    public ApiConfig(boolean needsPermission) {
        this.needsPermission = needsPermission;
    }
}
