/*
 * Single instance that loads the stored settings and writes each override onto that object, so an
 * override replaces a stored value under the same key.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The runtime's settings (AppSettingsStore) as one JSON object, with values given by the caller
 * laid over them.
 */
public class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    public JSONObject getConfig(Context context, Map<String, String> overrides) {
        JSONObject config = AppSettingsStore.load(context);
        for (Map.Entry<String, String> entry : overrides.entrySet()) {
            try {
                // A failing entry is logged with its key and skipped; the other overrides are
                // still applied.
                config.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                AppBrandLogger.e("ConfigLoader", "bad key", entry.getKey());
            }
        }
        return config;
    }
}
