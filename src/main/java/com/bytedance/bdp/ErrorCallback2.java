/*
 * Callback receiving a failure as an integer code plus a message.
 */
package com.bytedance.bdp;

public interface ErrorCallback2 {
    void onError(int code, String message);
}
