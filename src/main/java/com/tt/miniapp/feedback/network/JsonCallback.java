/*
 * Gets the parsed answer of a feedback request, or the failure; upload calls it on its IO thread.
 */
package com.tt.miniapp.feedback.network;

import org.json.JSONObject;

/**
 * Hears a feedback request's JSON answer, or its failure.
 */
public interface JsonCallback {
    void onResponse(JSONObject response);

    void onError(Throwable throwable);
}
