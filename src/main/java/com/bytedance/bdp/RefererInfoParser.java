/*
 * Validates a referer_info string as a JSON object and stores its re-serialized text in the app
 * info.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a launch schema's referer_info (a JSON object: the app that sent the user, and the data it
 * passes on) into the app info.
 */
public final class RefererInfoParser {
    private RefererInfoParser() {
    }

    /** Keeps the object's text; an empty or malformed one leaves the field unset. */
    public static void apply(AppInfoEntity info, String refererInfo) {
        if (TextUtils.isEmpty(refererInfo)) {
            return;
        }
        try {
            // Parsing and re-serializing drops the whitespace, so { "a" : 1 } becomes {"a":1}. A
            // JSON array or other non-object throws; that is only logged, and any earlier value
            // stays in place.
            info.refererInfo = new JSONObject(refererInfo).toString();
        } catch (JSONException e) {
            AppBrandLogger.e("RefererInfoParser", "bad referer_info", refererInfo);
        }
    }
}
