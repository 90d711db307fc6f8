package com.tt.miniapp.permission;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The running app's permissions, one object per kind (e.g. FileAccessPermission), made on first
 * use.
 */
public class PermissionManager {
    private final Map<Class<?>, Object> permissions = new ConcurrentHashMap<>();

    /** The kind must have a public no-argument constructor. */
    public <T> T getPermission(Class<T> type) {
        return type.cast(permissions.computeIfAbsent(type, kind -> {
            try {
                return kind.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no permission of kind " + kind, e);
            }
        }));
    }
}
