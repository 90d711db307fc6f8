/*
 * Plain holder for a fetch outcome: a success flag, an optional error message and two optional
 * JSON objects, localSettingsJson and settingsJson.
 */
package com.bytedance.bdp.appbase.bdpapiextend.settings;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SettingsResult {
    public boolean success;
    @Nullable
    public String errorMessage;
    @Nullable
    public JSONObject localSettingsJson;
    @Nullable
    public JSONObject settingsJson;
}
