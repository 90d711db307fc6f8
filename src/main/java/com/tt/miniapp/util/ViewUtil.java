/*
 * Toggles a view between shown and GONE, which unlike INVISIBLE also frees its layout space.
 */
package com.tt.miniapp.util;

import android.view.View;

/**
 * Views of the runtime's screens.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** Shows the view (true) or takes it off the screen (false). */
    public static void setViewState(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
