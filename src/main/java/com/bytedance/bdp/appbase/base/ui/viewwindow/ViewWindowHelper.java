/*
 * Caches the display metrics of the host application the first time init receives a non-null
 * application.
 */
package com.bytedance.bdp.appbase.base.ui.viewwindow;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * The display the app's view windows lay out on, read once from the host application.
 */
public final class ViewWindowHelper {
    private static volatile DisplayMetrics displayMetrics;

    private ViewWindowHelper() {
    }

    public static void init(Application application) {
        // Later calls keep the first metrics, so a display change after init goes unseen; a null
        // application is ignored.
        if (displayMetrics == null && application != null) {
            displayMetrics = application.getResources().getDisplayMetrics();
        }
    }

    /** Null before init. */
    public static DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }
}
