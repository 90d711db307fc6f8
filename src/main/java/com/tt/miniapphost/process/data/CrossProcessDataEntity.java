/*
 * Carries named values between the two sides. A Builder collects them in a map, and build copies
 * that map, so later puts on the builder do not reach entities already built. The typed getters
 * each read one key and convert or reject its value.
 */
package com.tt.miniapphost.process.data;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values exchanged between the mini-app side and the host's CrossProcessHandlers.
 */
public class CrossProcessDataEntity {
    private final Map<String, Object> values;

    private CrossProcessDataEntity(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String key) {
        // Null both for an absent key and for a key stored with null.
        return values.get(key);
    }

    /**
     * The value under key when it is a JSONObject, else null.
     */
    /** The value as text; null when absent. */
    public String getString(String key) {
        Object value = values.get(key);
        // For example, 5 gives "5" and a JSONObject gives its JSON text.
        return value == null ? null : String.valueOf(value);
    }

    /** True only for a Boolean true or the text "true". */
    public boolean getBoolean(String key) {
        Object value = values.get(key);
        // For example, "TRUE" or 1 both give false, since the text match is exact and
        // case-sensitive.
        return value instanceof Boolean ? (Boolean) value : "true".equals(value);
    }

    public JSONObject getJSONObject(String key) {
        Object value = values.get(key);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    @Override
    public String toString() {
        // Uses HashMap's own format, for example CrossProcessDataEntity{a=1}.
        return "CrossProcessDataEntity" + values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public static Builder create() {
            return new Builder();
        }

        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public CrossProcessDataEntity build() {
            // The copy lets one builder build several entities that stay independent of it and of
            // each other.
            return new CrossProcessDataEntity(new HashMap<>(values));
        }
    }
}
