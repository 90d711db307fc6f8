/*
 * Holds only the callback a filter uses to report failure; the private constructor keeps the class
 * from being made.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

/**
 * A game's request to send the user subscribe messages; its filters report why it cannot go on.
 */
public final class SubscribeMessageRequest {
    /** A filter stopped the request: its error code, message and data. */
    public interface FilterCallback {
        void onFail(int errCode, String errMsg, JSONObject data);
    }

    private SubscribeMessageRequest() {
    }
}
