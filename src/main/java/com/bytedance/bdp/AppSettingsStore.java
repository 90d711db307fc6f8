/*
 * Every read loads and parses the whole document again from SharedPreferences; nothing is cached,
 * so a save is seen by the next read. getJsonObject walks the key path. getInt, getBoolean and
 * getStringList split off the last key, find its parent object that way, and read the value from
 * it, falling back on any gap.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tt.miniapphost.AppBrandLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The runtime's settings, one JSON document kept in the "tma_settings" preferences. Values are
 * read by a path of keys, e.g. ("bdp_ttpkg_config", "hosts_add_gzip").
 */
public final class AppSettingsStore {
    private static final String PREFS = "tma_settings";
    private static final String KEY = "settings";
    private static final String KEY_VID_INFO = "vid_info";

    private AppSettingsStore() {
    }

    /**
     * The stored settings; an empty object when none are stored or the context is null.
     */
    public static JSONObject load(Context context) {
        // A null context yields an empty object, so every getter falls back to its default.
        if (context == null) {
            return new JSONObject();
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String text = prefs.getString(KEY, null);
        if (text == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // Corrupt stored text is logged and treated as no settings; the bad text stays stored,
            // so every load logs it again.
            AppBrandLogger.e("AppSettingsStore", "bad settings", e);
            return new JSONObject();
        }
    }

    public static void save(Context context, JSONObject settings) {
        // The whole document is replaced. apply() updates the preferences in memory at once and
        // writes to disk in the background, so no result or failure comes back.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, settings.toString()).apply();
    }

    /**
     * The object at the key path; null when a key is missing or not an object.
     */
    public static JSONObject getJsonObject(Context context, String... path) {
        JSONObject current = load(context);
        // An empty path returns the whole document.
        for (String key : path) {
            current = current.optJSONObject(key);
            if (current == null) {
                return null;
            }
        }
        return current;
    }

    /**
     * The int at the key path (the last key names the value); defaultValue when missing.
     */
    public static int getInt(Context context, int defaultValue, String... path) {
        if (path.length == 0) {
            return defaultValue;
        }
        // Example: ("bdp_ttpkg_config", "hosts_add_gzip") gives parents ["bdp_ttpkg_config"] and
        // reads "hosts_add_gzip" from that object. A one-key path has no parents and reads from
        // the top level.
        String[] parents = new String[path.length - 1];
        System.arraycopy(path, 0, parents, 0, parents.length);
        JSONObject parent = getJsonObject(context, parents);
        // optInt also converts values: 2.7 gives 2 and a numeric string such as "5" gives 5, while
        // a non-numeric value gives defaultValue.
        return parent == null ? defaultValue : parent.optInt(path[path.length - 1], defaultValue);
    }

    /**
     * The switch at the key path (the last key names the value); defaultValue when missing. A
     * switch is kept as a boolean or as 0/1.
     */
    public static boolean getBoolean(Context context, boolean defaultValue, String... path) {
        if (path.length == 0) {
            return defaultValue;
        }
        String[] parents = new String[path.length - 1];
        System.arraycopy(path, 0, parents, 0, parents.length);
        JSONObject parent = getJsonObject(context, parents);
        Object value = parent == null ? null : parent.opt(path[path.length - 1]);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Any number that is nonzero after truncation to int is true, so 0.5 truncates to 0 and
        // reads false. A string such as "true" is neither type and gives defaultValue.
        return value instanceof Number ? ((Number) value).intValue() != 0 : defaultValue;
    }

    /** Puts each key of source into target (a key in both takes source's value); a null source adds nothing. */
    public static void merge(JSONObject source, JSONObject target) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // The copy is shallow: a nested object in source replaces target's whole object
                // rather than being merged key by key.
                target.put(key, source.opt(key));
            } catch (JSONException e) {
                // A value JSONObject refuses is logged by its key and skipped, and the other keys
                // still copy.
                AppBrandLogger.e("AppSettingsStore", "bad key", key);
            }
        }
    }

    /** The experiment ids the settings were computed for ("vid_info"), kept beside the settings. */
    public static void saveVidInfo(Context context, JSONObject vidInfo) {
        // Same preferences file but its own key, so saving the settings leaves vid_info untouched,
        // and the other way round.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_VID_INFO, vidInfo.toString()).apply();
    }

    /** The strings of the array at the key path; empty when it is missing. */
    public static List<String> getStringList(Context context, String... path) {
        String[] parents = new String[path.length - 1];
        System.arraycopy(path, 0, parents, 0, parents.length);
        JSONObject parent = getJsonObject(context, parents);
        JSONArray array = parent == null ? null : parent.optJSONArray(path[path.length - 1]);
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // Non-string elements are kept as their text, e.g. 3 becomes "3".
            list.add(array.optString(i));
        }
        return list;
    }
}
