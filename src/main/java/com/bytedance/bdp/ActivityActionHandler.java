/*
 * Declares a handler that takes JSON parameters and an Activity, reports through an
 * ActivityActionDispatcher.ResultCallback, answers activity results with a boolean and builds a
 * message string.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public interface ActivityActionHandler {
    boolean checkArgs(JSONObject params);

    void handleAction(Activity activity, JSONObject params, ActivityActionDispatcher.ResultCallback callback);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    String buildMessage(Activity activity, JSONObject params);
}
