/*
 * Each outcome has its own method, so implementations need no status checks.
 */
package com.tt.miniapp.msg;

import org.json.JSONObject;

/**
 * Hears how a platform request ended: its "data" on success, a failure's message, or an exception.
 */
public interface NetResultListener {
    void onSuccess(JSONObject data);

    void onFail(String message);

    void onException(Throwable throwable);
}
