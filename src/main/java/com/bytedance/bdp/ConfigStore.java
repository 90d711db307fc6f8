/*
 * Persists a settings model in SharedPreferences and reads it back. load fills a model from four
 * keys, with empty defaults. save writes the update time, context info and vid info, then stores
 * settings. On a first save (stored update time 0) it replaces the stored settings; otherwise it
 * merges incoming keys over the stored ones.
 */
package com.bytedance.bdp;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

    public SharedPreferences prefs;

    public ConfigStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @NonNull
    public SettingsModel load() {
        SettingsModel ret = new SettingsModel();
        ret.setCtxInfos(prefs.getString("ctx_info", ""));
        ret.setUpdateTime(prefs.getLong("update_time", 0));
        try {
            // A parse failure here also skips the settings line below, so the model comes back
            // with neither JSON field set.
            ret.setVidInfo(new JSONObject(prefs.getString("vid_info", "{}")));
            ret.setSettings(new JSONObject(prefs.getString("settings_json", "{}")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void save(@NonNull final SettingsModel model) {
        if (model == null) {
            return;
        }

        // Read before any write, so the stored update time still reflects the previous save when
        // choosing between replace and merge.
        final SettingsModel cache = load();

        SharedPreferences.Editor editor = prefs.edit().putLong("update_time", model.getUpdateTime());
        editor.apply();
        editor = prefs.edit().putString("ctx_info", model.getCtxInfos());
        editor.apply();

        if (model.getVidInfo() != null) {
            editor = prefs.edit().putString("vid_info", model.getVidInfo().toString());
        } else {
            editor = prefs.edit().remove("vid_info");
        }
        editor.apply();

        if (cache.getUpdateTime() == 0) {
            if (model.getSettings() == null) {
                return;
            }
            editor = prefs.edit().putString("settings_json", model.getSettings().toString());
            editor.apply();
            return;
        }

        // Here oldSettings holds the incoming model's settings and newSettings the stored ones.
        // Incoming values win on clashes: stored {a:1,b:2} merged with incoming {b:3} gives
        // {a:1,b:3}.
        JSONObject oldSettings = model.getSettings();
        JSONObject newSettings = cache.getSettings();
        if (newSettings == null) {
            newSettings = new JSONObject();
        }

        if (oldSettings == null) {
            return;
        }
        Iterator<String> iterator = oldSettings.keys();
        while (iterator.hasNext()) {
            String s = iterator.next();
            try {
                newSettings.put(s, oldSettings.get(s));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        editor = prefs.edit().putString("settings_json", newSettings.toString());
        editor.apply();
    }
}
