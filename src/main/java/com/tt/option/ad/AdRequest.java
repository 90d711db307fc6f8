/*
 * Pairs an ad type with the call's JSON parameters and converts them into the AdModel form that
 * AdManager consumes.
 */
package com.tt.option.ad;

import org.json.JSONObject;

/**
 * A game's ad call (createRewardedVideoAd, its operations, banners...): the ad type and the call's
 * parameters ("adUnitId", the operation in "type", and what the ad network needs, e.g. "codeId").
 */
public class AdRequest {
    public final AdType adType;
    public final JSONObject params;

    public AdRequest(AdType adType, JSONObject params) {
        this.adType = adType;
        // A null params becomes an empty object, so the optString lookups never meet null.
        this.params = params == null ? new JSONObject() : params;
    }

    public String getAdUnitId() {
        return params.optString("adUnitId");
    }

    /** The ad unit as the ad managers take it: its type ("video", "banner"...), unit id and parameters. */
    public AdModel toModel() {
        // The model shares this params object, so changes made through either are seen by both.
        return new AdModel(adType.getStrType(), getAdUnitId(), params);
    }
}
