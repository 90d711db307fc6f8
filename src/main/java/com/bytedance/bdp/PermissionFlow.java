/*
 * Callback of a recording request: onError takes a state and a message, and onComplete marks
 * success. The static helpers only forward to these methods.
 */
package com.bytedance.bdp;

/**
 * A request that needs the record permission (the app's and Android's): it completes once the
 * permission is granted, and ends with an error state and message when it is refused.
 */
public interface PermissionFlow {
    void onError(String state, String message);

    void onComplete();

    static void reportError(PermissionFlow flow, String state, String message) {
        flow.onError(state, message);
    }

    static void complete(PermissionFlow flow) {
        flow.onComplete();
    }
}
