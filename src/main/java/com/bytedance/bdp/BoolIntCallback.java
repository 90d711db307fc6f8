/*
 * Callback reporting a state change with a boolean flag and integer state.
 */
package com.bytedance.bdp;

public interface BoolIntCallback {
    void onStateChanged(boolean isCreate, int state);

}
