/*
 * Handles operations keyed by opId: events arrive with JSON data, while updates and requests carry
 * a JsonEventCallback.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

public interface AppEventListener extends AsyncLoader.Marker {
    void onEvent(String opId, String opData, JSONObject eventData);

    void onUpdate(String opId, String opData, JsonEventCallback jsonUpdateCallback);

    void onRequest(String opId, String opData, JsonEventCallback jsonRequestCallback);
}
