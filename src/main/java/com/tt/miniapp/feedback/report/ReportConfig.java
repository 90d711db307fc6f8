/*
 * Reads the report entry's settings anew on each call, so a changed setting shows at the next
 * read. Missing settings give the defaults: the entry off, faq_id -1 and no plagiarism tips.
 */
package com.tt.miniapp.feedback.report;

import android.content.Context;

import com.bytedance.bdp.AppSettingsStore;
import com.tt.miniapphost.AppbrandContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The report entry of the help list, from the settings' "bdp_feedback_report": whether it is on
 * ("enable" 1), the help item that opens the report form ("faq_id") and the plagiarism tips
 * ("plagiarize_options").
 */
public final class ReportConfig {
    private ReportConfig() {
    }

    private static JSONObject settings() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        JSONObject settings = AppSettingsStore.getJsonObject(context, "bdp_feedback_report");
        // An absent setting becomes an empty object, so every opt call below falls back to its
        // default.
        return settings == null ? new JSONObject() : settings;
    }

    public static boolean isEnabled() {
        // Only exactly 1 turns the entry on; 0, 2 or a missing key leave it off.
        return settings().optInt("enable", 0) == 1;
    }

    public static long getFaqId() {
        return settings().optLong("faq_id", -1);
    }

    public static List<String> getPlagiarizeOptions() {
        List<String> options = new ArrayList<>();
        JSONArray list = settings().optJSONArray("plagiarize_options");
        for (int i = 0; list != null && i < list.length(); i++) {
            // Entries that are not strings are turned into their text form.
            options.add(list.optString(i));
        }
        return options;
    }
}
