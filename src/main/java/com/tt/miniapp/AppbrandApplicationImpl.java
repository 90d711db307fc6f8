package com.tt.miniapp;

import com.tt.miniapp.jsbridge.JsBridge;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The mini app running in this process: its app info (set when it launches) and its JS bridge.
 */
public class AppbrandApplicationImpl {
    private static final AppbrandApplicationImpl INSTANCE = new AppbrandApplicationImpl();

    private final JsBridge jsBridge = new JsBridge();
    private volatile AppInfoEntity appInfo;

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
}
