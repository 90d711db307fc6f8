/*
 * Listener receiving a named event together with its JSON payload.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

public interface JsonEventListener
{
    void onMessage(String event, JSONObject message);
}
