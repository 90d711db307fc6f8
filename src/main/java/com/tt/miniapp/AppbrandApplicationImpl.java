package com.tt.miniapp;

import com.tt.miniapp.jsbridge.JsBridge;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mini app running in this process: its app info (set when it launches), its JS bridge, its
 * permissions, its page config (from its package) and its services.
 */
public class AppbrandApplicationImpl {
    private static final AppbrandApplicationImpl INSTANCE = new AppbrandApplicationImpl();

    private final JsBridge jsBridge = new JsBridge();
    private final PermissionManager permissionManager = new PermissionManager();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private volatile AppInfoEntity appInfo;
    private volatile AppPageConfig currentPageConfig;

    public static AppbrandApplicationImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Null until a mini app has been launched in this process.
     */
    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    public PermissionManager getPermissionManager() {
        return permissionManager;
    }

    /**
     * Null until a package declaring pages (app.json) has been installed; games declare none.
     */
    public AppPageConfig getCurrentPageConfig() {
        return currentPageConfig;
    }

    public void setCurrentPageConfig(AppPageConfig currentPageConfig) {
        this.currentPageConfig = currentPageConfig;
    }

    /**
     * The app's service of that class, made on first use with a constructor taking this
     * application, else one without arguments.
     */
    public <T> T getService(Class<T> type) {
        return type.cast(services.computeIfAbsent(type, kind -> {
            try {
                try {
                    return kind.getConstructor(AppbrandApplicationImpl.class).newInstance(this);
                } catch (NoSuchMethodException e) {
                    return kind.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make service " + kind, e);
            }
        }));
    }
}
