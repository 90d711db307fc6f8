/*
 * Static helpers for the ad APIs: one posts a message to the JS core, and one builds an ad unit's
 * error state.
 */
package com.tt.miniapp.msg.ad;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONObject;

/**
 * Ad messages to the mini app's JS: N sends one under an event name, K builds the error message of
 * an ad unit (same shape as the "loaded" state message: adUnitId, state, data).
 */
public final class a_2 {
    private a_2() {
    }

    public static void N(String event, String msg) {
        AppbrandApplicationImpl.getInstance().getJsBridge().sendMsgToJsCore(event, msg);
    }

    /**
     * Builds {adUnitId, state: "error", data: {errCode, errMsg}}. For example, K("u1", 1003, "no
     * fill") nests 1003 and "no fill" under data.
     */
    public static JSONObject K(String adUnitId, int code, String msg) {
        return new JsonBuilder()
                .put("adUnitId", adUnitId)
                .put("state", "error")
                .put("data", new JsonBuilder().put("errCode", code).put("errMsg", msg).build())
                .build();
    }
}
