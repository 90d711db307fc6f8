// Stand-in for the ByteDance AppLog analytics SDK (main class), which no registry serves. It keeps
// the configuration, ids, headers and events in memory and tells data observers the ids it assigns.
package com.bytedance.applog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class a {
    private static m config;
    private static String userUniqueId;
    private static String deviceId;
    private static final Map<String, Object> header = new HashMap<>();
    private static final List<c> observers = new ArrayList<>();
    /** Events sent so far, oldest first: each is {event name, params as JSON}. */
    public static final List<String[]> events = new ArrayList<>();

    /** Starts AppLog: keeps the config, assigns a device id and tells the observers. */
    public static synchronized void p(Context context, m initConfig) {
        config = initConfig;
        // The device id here is a random UUID made locally, and it is passed to observers as both
        // the device id and the install id. The real AppLog gets its ids from its device
        // registration service instead.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        for (c observer : observers) {
            observer.onIdLoaded(deviceId, deviceId, "");
        }
    }

    /** The app id AppLog was started with, or null before p(). */
    public static synchronized String d() {
        return config == null ? null : config.appId;
    }

    public static synchronized void w(String uniqueId) {
        userUniqueId = uniqueId;
    }

    public static synchronized String getUserUniqueId() {
        return userUniqueId;
    }

    public static synchronized void a(c observer) {
        observers.add(observer);
    }

    public static synchronized void u(HashMap<String, Object> headerInfo) {
        header.clear();
        if (headerInfo != null) {
            header.putAll(headerInfo);
        }
    }

    public static void q(String event, Bundle params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    json.put(key, params.get(key));
                } catch (Exception e) {
                    Log.w("AppLog", e);
                }
            }
        }
        r(event, json);
    }

    public static synchronized void r(String event, JSONObject params) {
        events.add(new String[]{event, params == null ? "{}" : params.toString()});
        Log.d("AppLog", "onEventV3 " + event + " " + params);
    }
}
