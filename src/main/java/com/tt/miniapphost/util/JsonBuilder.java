package com.tt.miniapphost.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fluent builder of a JSONObject.
 */
public class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // Only a null key or a non-finite number is refused; the entry is left out.
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
