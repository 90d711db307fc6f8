/*
 * Callers pass the callback id as text, with a JSON body for either outcome.
 */
package com.tt.miniapp.msg;

import org.json.JSONObject;

/**
 * Answers the call with that callback id: ok or failed, with the data.
 */
public interface ResultApiHandler {
    void callbackSuccess(String callbackId, JSONObject data);

    void callbackFailure(String callbackId, JSONObject data);
}
