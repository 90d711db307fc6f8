package com.bytedance.bdp;

/**
 * Takes the answers of API calls (the callback id and the result) to the app's script.
 */
public interface EventDispatcher {
    void dispatch(int callbackId, String result);

    static void dispatchEvent(EventDispatcher host, int callbackId, String result) {
        host.dispatch(callbackId, result);
    }
}
