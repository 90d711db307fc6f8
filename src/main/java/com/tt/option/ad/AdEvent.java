/*
 * Carries one ad event through an AdInterceptor: the unit, the operation type and extra
 * parameters. All are public mutable fields set at construction.
 */
package com.tt.option.ad;

import org.json.JSONObject;

/**
 * One ad request from a mini app: the ad unit it names, the operation (create, "load", "show",
 * "destroy") and the extra parameters the mini app passed for the ad network (codeId,
 * activity_id).
 */
public class AdEvent {
    public String adUnitId;
    public String type;
    public JSONObject pangolinExtra;

    public AdEvent(String adUnitId, String type, JSONObject pangolinExtra) {
        this.adUnitId = adUnitId;
        this.type = type;
        this.pangolinExtra = pangolinExtra;
    }
}
