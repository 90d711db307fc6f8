/*
 * Sends one event through AppEventBuilder, adding the error code and the details' JSON text to the
 * app's common fields.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONObject;

/**
 * Reports an event of the app with its error code and details.
 */
public final class AppEventReporter {
    private AppEventReporter() {
    }

    public static void reportEvent(AppInfoEntity appInfo, String event, int code, JSONObject details) {
        // details must not be null, since its toString is called.
        new AppEventBuilder(event, appInfo).putParam("error_code", code).putParam("error_msg", details.toString()).send();
    }
}
