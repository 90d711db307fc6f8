/*
 * Abstract base for the permission service of one app context. It only binds the context through
 * AppBaseHandler, and subclasses supply every check and request. The check methods answer
 * synchronously with a boolean, while permission requests report through the PermissionCallback or
 * PermissionAction they are given.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;
import com.bytedance.bdp.appbase.base.permission.AuthPermission;
import com.bytedance.bdp.appbase.base.permission.PermissionAction;
import com.bytedance.bdp.appbase.base.permission.PermissionCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * The app context's permissions: what the user lets the app use (asked in the app's own dialog,
 * and of Android), the JS APIs the host authorizes, and the domains and app ids the app may reach.
 */
public abstract class LaunchService extends AppBaseHandler<BaseUuidEntity> {
    public LaunchService(BaseUuidEntity context) {
        super(context);
    }

    public abstract boolean isSafeDomain(String type, String url);

    public abstract boolean checkDomainAllowed(String domain);

    /**
     * permissionMap is a LinkedHashMap, which keeps the order its entries were put in for
     * implementations that iterate over it.
     */
    public abstract void requestPermissions(String scope, Set<AuthPermission> permissions, LinkedHashMap<Integer, String> permissionMap,
                                            PermissionCallback callback, HashMap<String, String> extra);

    public abstract void requestSystemPermissions(Set<String> permissions, PermissionAction action);

    public abstract boolean isJsApiAuthorized(String apiName);

    public abstract boolean checkUrlPermission(String type, String url);

    public abstract void rejectMpPermission(int type);

    public abstract void cancelPermission(int type);

    public abstract void rejectSystemPermission(int type);
}
