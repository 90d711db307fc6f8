/*
 * Receives start and stop notifications.
 */
package com.bytedance.bdp;

public interface StateListener {
    void onStart();

    void onStop();
}
