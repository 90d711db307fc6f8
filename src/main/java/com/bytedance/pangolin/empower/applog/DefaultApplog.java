/*
 * Default IApplog that passes user ids, events and headers straight to static methods of
 * com.bytedance.applog.a, and does nothing when that class is absent.
 */
package com.bytedance.pangolin.empower.applog;

import android.os.Bundle;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Event methods check that the library is present before calling it.
 */
public class DefaultApplog implements IApplog {
    @Override
    public void setUserUniqueId(String uniqueId) {
        if (AppLogManager.isAppLogInstalled()) {
            com.bytedance.applog.a.w(uniqueId);
        }
    }

    /**
     * The Bundle and JSONObject overloads call different static methods, a.q and a.r, so the
     * parameter type decides which one runs.
     */
    @Override
    public void onEventV3(String event, Bundle params) {
        if (AppLogManager.isAppLogInstalled()) {
            com.bytedance.applog.a.q(event, params);
        }
    }

    @Override
    public void onEventV3(String event, JSONObject params) {
        if (AppLogManager.isAppLogInstalled()) {
            com.bytedance.applog.a.r(event, params);
        }
    }

    @Override
    public void header(HashMap<String, Object> header) {
        if (AppLogManager.isAppLogInstalled()) {
            com.bytedance.applog.a.u(header);
        }
    }
}
