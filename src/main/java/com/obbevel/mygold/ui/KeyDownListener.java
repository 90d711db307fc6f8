/*
 * Callback that receives a key code with its KeyEvent and returns a boolean result.
 */
package com.obbevel.mygold.ui;

import android.view.KeyEvent;

public interface KeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
