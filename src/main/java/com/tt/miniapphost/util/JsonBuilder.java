/*
 * Wraps one JSONObject so entries can be chained onto it. It swallows the checked JSONException
 * that org.json throws on a bad key or value.
 */
package com.tt.miniapphost.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fluent builder of a JSONObject.
 */
public class JsonBuilder {
    /**
     * build hands out this same object, so puts made after build still change it.
     */
    private final JSONObject json;

    public JsonBuilder() {
        json = new JSONObject();
    }

    /** Starts from the JSON object text; a text that is not one (or null) starts empty. */
    public JsonBuilder(String text) {
        JSONObject parsed;
        try {
            parsed = text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    public JsonBuilder put(String key, Object value) {
        try {
            // A null value removes any existing mapping for the key instead of storing null.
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
