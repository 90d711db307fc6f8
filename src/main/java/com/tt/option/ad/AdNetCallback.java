/*
 * The host performs the request and reports either the response body or the error through the
 * listener.
 */
package com.tt.option.ad;

/**
 * Host network hook for ad requests of the runtime; the listener gets each response body.
 */
public interface AdNetCallback {
    interface CallbackListener {
        void onResponse(String body);

        void onFailure(Throwable error);
    }

    void request(String url, CallbackListener listener);
}
