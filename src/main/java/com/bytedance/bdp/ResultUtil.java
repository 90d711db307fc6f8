/*
 * Reads the boolean success flag from a JSON result string.
 */
package com.bytedance.bdp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a box call's result (MoreGamesUtils.makeResult).
 */
public final class ResultUtil {
    private ResultUtil() {
    }

    public static boolean isSuccess(String result) {
        try {
            // Null, non-JSON text or a missing flag all give false, and optBoolean also accepts
            // the string "true".
            return result != null && new JSONObject(result).optBoolean("success");
        } catch (JSONException e) {
            return false;
        }
    }
}
