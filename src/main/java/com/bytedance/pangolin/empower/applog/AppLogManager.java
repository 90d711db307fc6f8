/*
 * Routes tracking events and user ids to an IApplog, which defaults to DefaultApplog and can be
 * replaced by one supplied in EPConfig. One static instance is created when the class loads and
 * registers itself as a user observer, so every setUserInfo call forwards the new user id. The
 * static send methods optionally toast each event, then forward it to the current IApplog.
 */
package com.bytedance.pangolin.empower.applog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.pangolin.empower.EPConfig;
import com.bytedance.pangolin.empower.EPGlobalSettings;
import com.bytedance.pangolin.empower.UserInfoObserver;
import com.bytedance.pangolin.empower.appbrand.user.UserInfo;
import com.bytedance.pangolin.empower.appbrand.user.UserInfoCallbackImpl;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * AppLog接口管理
 */
public class AppLogManager implements UserInfoObserver {

    public static final AppLogManager instance = new AppLogManager();

    public IApplog applog;

    public AppLogToastLogger eventLogger = new AppLogToastLogger();

    public AppLogManager() {
        applog = new DefaultApplog();
        UserInfoCallbackImpl.getInstance().addUserInfoObserver(this);
    }

    /**
     * A supplied IApplog wins and the call to com.bytedance.applog.a.p is skipped. Without one,
     * that call is made only when an init config is present; otherwise nothing happens.
     */
    public static void initApplog(EPConfig epConfig) {
        if (epConfig.getApplog() != null) {
            instance.setApplog(epConfig.getApplog());
        } else {
            if (epConfig.getApplogInitConfig() != null) {
                com.bytedance.applog.a.p(EPGlobalSettings.instance.getApplication(), epConfig.getApplogInitConfig());
            }
        }
    }

    public static void sendEventV3(String event, Bundle params) {
        if (EPGlobalSettings.instance.isEnableEvent()) {
            instance.eventLogger.logEventBundle(event, params);
        }
        // Forwarding runs whether or not the toast was shown. If setApplog stored null, the event
        // is dropped.
        if (instance.getApplog() != null) {
            instance.getApplog().onEventV3(event, params);
        }
    }

    public static void sendEventV3Json(String event, JSONObject params) {
        if (EPGlobalSettings.instance.isEnableEvent()) {
            instance.eventLogger.logEventJson(event, params);
        }
        if (instance.getApplog() != null) {
            instance.getApplog().onEventV3(event, params);
        }
    }

    public static void addHeader(HashMap<String, Object> header) {
        if (instance.getApplog() != null) {
            instance.getApplog().header(header);
        }
    }

    public static boolean checkAppLogReady() {
        boolean appLogInstalled = isAppLogInstalled();
        if (!appLogInstalled) {
            Toast.makeText(EPGlobalSettings.instance.getApplication(), "未检测到Applog", Toast.LENGTH_LONG)
                    .show();
            return false;
        } else if (!TextUtils.equals(com.bytedance.applog.a.d(), EPGlobalSettings.instance.getAppId())) {
            Toast.makeText(EPGlobalSettings.instance.getApplication(), "Applog初始失败:AppId不一致", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    public static boolean isAppLogInstalled() {
        try {
            // The lookup runs on every call, including each DefaultApplog method, and a missing
            // class prints a stack trace each time.
            Class.forName("com.bytedance.applog.a");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public IApplog getApplog() {
        return applog;
    }

    public void setApplog(IApplog applog) {
        this.applog = applog;
    }

    public void setUserUniqueId(String uniqueId) {
        if (applog != null) {
            applog.setUserUniqueId(uniqueId);
        }
    }

    @Override
    public void update(UserInfo userInfo) {
        if (userInfo != null) {
            setUserUniqueId(userInfo.userId);
        } else {
            setUserUniqueId(null);
        }
    }
}
