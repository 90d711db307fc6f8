/*
 * Copies a JSON object into a string map for the SDK and also keeps the ticket apart.
 */
package com.tt.miniapp.facialverify;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The platform's parameters of a facial verification (its "ticket" and the rest), as the SDK
 * takes them.
 */
public class FacialVerifyParams {
    public final String ticket;
    private final Map<String, String> values = new HashMap<>();

    public FacialVerifyParams(JSONObject param) {
        for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is kept as text, so 12 becomes "12" and a nested object becomes its
            // JSON.
            values.put(key, param.optString(key));
        }
        // The ticket also stays in the map.
        ticket = param.optString("ticket");
    }

    public Map<String, String> toMap() {
        // Each call returns a fresh copy, so the SDK may change it without touching these values.
        return new HashMap<>(values);
    }
}
