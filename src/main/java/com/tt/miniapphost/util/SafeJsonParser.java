/*
 * Parses a text held from construction into a JSONObject. When the text is not one, it logs a
 * warning instead of throwing.
 */
package com.tt.miniapphost.util;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON text without throwing: a text that is not a JSON object gives null.
 */
public final class SafeJsonParser {
    private final String text;

    public SafeJsonParser(String text) {
        this.text = text;
    }

    /**
     * Each call parses anew and returns a fresh object; a null text gives null without a log
     * entry.
     */
    public JSONObject toJsonObject() {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            AppBrandLogger.w("SafeJsonParser", "not a JSON object", e);
            return null;
        }
    }
}
