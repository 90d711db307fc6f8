/*
 * Packs category, metric and extra into one params object, logs it, and gives it with the
 * application context to the MonitorService looked up through BdpAppManager. When no service is
 * registered, nothing is reported.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.monitor.MonitorService;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands monitoring data (a service name with its category, metric and extra values) to the
 * host's MonitorService.
 */
public final class MonitorReporter {
    private MonitorReporter() {
    }

    public static void report(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        JSONObject params = new JSONObject();
        try {
            // Null parts become empty objects, so params carries all three keys.
            params.put("category", category == null ? new JSONObject() : category);
            params.put("metric", metric == null ? new JSONObject() : metric);
            params.put("extra", extra == null ? new JSONObject() : extra);
        } catch (JSONException e) {
            // After a failed put the partly filled params is still logged and sent.
            AppBrandLogger.e("MonitorReporter", serviceName, e);
        }
        AppBrandLogger.d("MonitorReporter", serviceName, params);
        MonitorService service = BdpAppManager.getInst().getService(MonitorService.class);
        if (service != null) {
            service.createResult(AppbrandContext.getInst().getApplicationContext(), serviceName, params, null);
        }
    }

    /** A service's status code ("status" in its category) with its extra values. */
    public static void report(String serviceName, int statusCode, JSONObject extra) {
        // For example, statusCode 2 sends category {"status":2} with an empty metric.
        JSONObject category = new JSONObject();
        try {
            category.put("status", statusCode);
        } catch (JSONException e) {
            AppBrandLogger.e("MonitorReporter", serviceName, e);
        }
        report(serviceName, category, null, extra);
    }
}
