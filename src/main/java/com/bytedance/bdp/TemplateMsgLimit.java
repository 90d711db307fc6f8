/*
 * Holds a max_count and time_unit pair read from JSON text or a JSONObject, and writes it back as
 * JSON in toString.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.SafeJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateMsgLimit {
    public int maxCount;
    public int timeUnit;

    public TemplateMsgLimit(String str) {
        // Null or empty text, a null result from SafeJsonParser, or a null JSONObject leaves both
        // fields at 0. optInt also gives 0 for a missing or non-numeric key.
        if (!TextUtils.isEmpty(str)) {
            SafeJsonParser safeJsonParser = new SafeJsonParser(str);
            JSONObject jsonObject = safeJsonParser.toJsonObject();
            if (jsonObject != null) {
                this.maxCount = jsonObject.optInt("max_count");
                this.timeUnit = jsonObject.optInt("time_unit");
            }
        }
    }

    public TemplateMsgLimit(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.maxCount = jsonObject.optInt("max_count");
            this.timeUnit = jsonObject.optInt("time_unit");
        }
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("max_count", this.maxCount);
            jsonObject.put("time_unit", this.timeUnit);
        } catch (JSONException e) {
            AppBrandLogger.eWithThrowable("TemplateMsgLimitInfo", "", e);
        }
        // For example, maxCount 5 and timeUnit 1 give {"max_count":5,"time_unit":1}.
        return jsonObject.toString();
    }
}
