/*
 * Holds the more-games box data in volatile fields, so one thread can set them while another
 * reads. The launch options are searched by app id. The disk data and its file name are set
 * together by putJsonData but are read separately.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the more-games box keeps for the running game: the launch options the game gave (one per
 * app: "appId", "query", "extraData"), and the box data last read from disk with its file name.
 */
public class ExtraDataStore {
    private volatile JSONArray arrayData;
    private volatile JSONObject jsonObject;
    private volatile String stringData;

    public void setArrayData(JSONArray options) {
        this.arrayData = options;
    }

    public JSONArray getArrayData() {
        return arrayData;
    }

    /** The launch options the game gave for that app; null for an app it named none for. */
    public JSONObject getJsonValue(String appId) {
        // The array is read once into a local, so a concurrent setArrayData cannot swap it
        // mid-loop. The first entry whose "appId" equals appId wins, and entries that are not
        // objects are skipped.
        JSONArray options = arrayData;
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            if (option != null && TextUtils.equals(appId, option.optString("appId"))) {
                return option;
            }
        }
        return null;
    }

    public void putJsonData(JSONObject data, String fileName) {
        this.jsonObject = data;
        this.stringData = fileName;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getStringData() {
        return stringData;
    }
}
