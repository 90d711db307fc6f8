/*
 * Detaches a view from its current parent so it can be added to another, since a view can have
 * only one parent.
 */
package com.tt.miniapphost.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Takes the view out of its parent, so that it can be added elsewhere. */
    public static void prepareForLayout(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
