/*
 * Holds a JSONObject for getJson; the constructor keeps only its first argument.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

public class JsonWrapper2 {
    public JSONObject json;

    public JsonWrapper2(JSONObject jSONObject, JSONObject jSONObject2, String str, boolean z) {
        this.json = jSONObject;
    }

    public JSONObject getJson() {
        return this.json;
    }
}
