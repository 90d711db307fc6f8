/*
 * Receives events, each as an integer code paired with a message string.
 */
package com.bytedance.bdp;

public interface EventListener {
    void onEvent(int code, String message);
}
