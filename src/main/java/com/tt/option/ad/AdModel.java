/*
 * Describes one ad unit by type and unit id. It keeps the whole JSON entry so that type-specific
 * fields stay readable.
 */
package com.tt.option.ad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad unit of a mini game's meta ("adArray"): its type (banner, video, interstitial...) and
 * unit id, with the entry's own JSON for the fields a given ad type adds.
 */
public class AdModel {
    public final String type;
    public final String unitId;
    public final JSONObject json;

    public AdModel(String type, String unitId, JSONObject json) {
        this.type = type;
        this.unitId = unitId;
        this.json = json;
    }

    /** Throws when the text is not a JSON object. */
    public static AdModel fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        // optString turns a missing type or unitId into "" rather than null, so fromJson never
        // yields a null type or unitId.
        return new AdModel(json.optString("type"), json.optString("unitId"), json);
    }
}
