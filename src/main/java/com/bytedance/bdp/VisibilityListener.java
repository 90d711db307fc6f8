/*
 * A pair of callbacks, one called when something is shown and one when it is hidden.
 */
package com.bytedance.bdp;

public interface VisibilityListener {
    void onHide();

    void onShow();
}
