/*
 * Contract for reporting analytics events, including ad events. It offers direct and Context-based
 * reporting with a ResultCallback4, building of event parameter JSON, and an isEnabled check. The
 * two report methods take the same data in different argument orders.
 */
package com.bytedance.bdp;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public interface EventReporter2 {
    void reportEvent(String eventName, String category, long value, String label, String source, String extra, JSONArray items, String logExtra, JSONObject params, boolean isAdEvent, ResultCallback4 callback);

    JSONObject buildEventParams(String eventName, String category, String label, boolean isAdEvent);

    void reportEventWithContext(Context context, String eventName, boolean isAdEvent, String category, String label, String source, JSONArray items, String logExtra, JSONObject params, long value, ResultCallback4 callback);

    boolean isEnabled();
}
