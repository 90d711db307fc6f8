/*
 * Builds one analytics event. The constructor seeds the params with the app's common fields,
 * putParam and putAll add more, and send logs the event and hands it to the EventService found
 * through BdpAppManager. Values are made JSON-safe as they are put, so send needs no checks of its
 * own.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.event.EventService;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event of the runtime: its name, the running app's common fields and the
 * parameters put on it, sent as a v3 event through the host's EventService.
 */
public class AppEventBuilder {
    private final String eventName;
    private final JSONObject params = new JSONObject();

    /** An event about the app running in this process, if any. */
    public AppEventBuilder(String eventName) {
        // The running app's info may be null, and then the event carries no common fields.
        this(eventName, AppbrandApplicationImpl.getInstance().getAppInfo());
    }

    public AppEventBuilder(String eventName, AppInfoEntity appInfo) {
        this.eventName = eventName;
        // The common fields go in first, so a later putParam with the same key replaces them.
        if (appInfo != null) {
            putParam("mp_id", appInfo.appId);
            putParam("mp_name", appInfo.appName);
            putParam("launch_from", appInfo.launchFrom);
            putParam("scene", appInfo.scene);
            // Games are tagged micro_game and every other app micro_app.
            putParam("_param_for_special", appInfo.isGame() ? "micro_game" : "micro_app");
        }
    }

    /** Numbers, booleans, strings and JSON values are kept as they are; anything else as its text. */
    public AppEventBuilder putParam(String key, Object value) {
        // Example: an Integer 3 is kept as a number, a List [1, 2] becomes the string "[1, 2]",
        // and null becomes JSONObject.NULL below, so the key still appears.
        Object json = value == null || value instanceof Number || value instanceof Boolean || value instanceof String
                || value instanceof JSONObject || value instanceof JSONArray ? value : String.valueOf(value);
        try {
            params.put(key, json == null ? JSONObject.NULL : json);
        } catch (JSONException e) {
            // A put that JSONObject rejects, such as a null key or a non-finite double, is logged
            // and skipped, and the chain goes on.
            AppBrandLogger.e("AppEventBuilder", "bad param", key, e);
        }
        return this;
    }

    /** Each field of the object as a parameter; none for null. */
    public AppEventBuilder putAll(JSONObject values) {
        if (values != null) {
            for (java.util.Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // opt returns the raw field, so a nested object stays an object.
                putParam(key, values.opt(key));
            }
        }
        return this;
    }

    /** Sends the event; without an event service in this process it is only logged. */
    public void send() {
        EventService service = BdpAppManager.getInst().getService(EventService.class);
        // The event is logged before the service check, so it shows in the log even when it is not
        // sent.
        AppBrandLogger.d("AppEventBuilder", eventName, params);
        if (service != null) {
            service.sendEventV3(eventName, params);
        }
    }
}
