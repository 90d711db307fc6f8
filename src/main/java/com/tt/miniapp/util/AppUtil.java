/*
 * Hides the soft keyboard of the host's focused view before something covers the activity.
 */
package com.tt.miniapp.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tt.miniapphost.MiniappHostBase;

/**
 * Gets the host activity ready for what covers it.
 */
public final class AppUtil {
    private AppUtil() {
    }

    /** An ad is about to show: the soft keyboard goes. */
    public static void prepareForAd(MiniappHostBase host) {
        if (host == null) {
            return;
        }
        // With nothing focused there is no window token to hand the input method, so nothing is
        // hidden.
        View focus = host.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
