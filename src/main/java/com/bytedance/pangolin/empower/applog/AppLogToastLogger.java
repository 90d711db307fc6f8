package com.bytedance.pangolin.empower.applog;

import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.pangolin.empower.EPGlobalSettings;

import org.json.JSONObject;

/**
 * Shows a short toast naming each event; both log methods ignore the params.
 */
public class AppLogToastLogger {
    public void logEventBundle(String event, Bundle params) {
        showToast("event:" + event);
    }

    public void logEventJson(String event, JSONObject params) {
        showToast("event:" + event);
    }

    public final void showToast(String txt) {
        // Uses the application from EPGlobalSettings as context, so it must be set before any
        // event is logged.
        Toast.makeText(EPGlobalSettings.instance.getApplication(), txt,
                Toast.LENGTH_SHORT).show();
    }
}
