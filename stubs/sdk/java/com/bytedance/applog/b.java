// Stand-in for the ByteDance AppLog SDK's game report helper, which no registry serves.
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    /** Reports a registration: the method used and whether it succeeded. */
    public static void a(String method, boolean success) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", method);
            params.put("is_success", success ? "yes" : "no");
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        com.bytedance.applog.a.r("register", params);
    }
}
