/*
 * Callback that receives an event name with its JSON data.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

public interface JsonEventCallback {
    void onEvent(String event, JSONObject data);
}
