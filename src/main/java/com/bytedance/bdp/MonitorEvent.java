/*
 * Collects key-value pairs into one category object and passes it, with no metric or extra, to
 * MonitorReporter.report under the service name.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A monitoring event built value by value and reported once (MonitorReporter).
 */
public class MonitorEvent {
    private final String serviceName;
    private final JSONObject category = new JSONObject();

    public MonitorEvent(String serviceName) {
        this.serviceName = serviceName;
    }

    /** A null value is reported as JSON null. */
    public MonitorEvent append(String key, Object value) {
        try {
            // A failed put is logged and skipped while the chain goes on; a repeated key
            // overwrites its earlier value.
            category.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            AppBrandLogger.e("MonitorEvent", key, e);
        }
        return this;
    }

    public void report() {
        MonitorReporter.report(serviceName, category, null, null);
    }
}
