/*
 * Reads host settings on each call, with no caching, to answer two questions: whether an API name
 * is blocked, and whether the generic phone number text is used.
 */
package com.tt.miniapp.jsbridge;

import com.bytedance.bdp.AppSettingsStore;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Which JS APIs the host lets its mini apps use: all but those its settings block
 * ("bdp_jsapi_blocklist": {"apis": [...]}).
 */
public final class JsBridgeManager {
    private JsBridgeManager() {
    }

    /**
     * Whether the phone number permission shows the runtime's generic text rather than the host's
     * (settings "bdp_jsbridge_config": {"generic_phone_number_desc": true}).
     */
    public static boolean useGenericPhoneNumberDescription() {
        JSONObject config = AppSettingsStore.getJsonObject(AppbrandContext.getInst().getApplicationContext(), "bdp_jsbridge_config");
        return config != null && config.optBoolean("generic_phone_number_desc");
    }

    /**
     * Missing settings, a missing "apis" array or a null name all allow the call; otherwise a name
     * is blocked only on an exact, case-sensitive match, so with ["login"] "login" is refused and
     * "Login" allowed.
     */
    public static boolean isAuthorized(String apiName) {
        JSONObject blocked = AppSettingsStore.getJsonObject(AppbrandContext.getInst().getApplicationContext(), "bdp_jsapi_blocklist");
        JSONArray apis = blocked == null ? null : blocked.optJSONArray("apis");
        if (apis == null || apiName == null) {
            return true;
        }
        for (int i = 0; i < apis.length(); i++) {
            if (apiName.equals(apis.optString(i))) {
                return false;
            }
        }
        return true;
    }
}
