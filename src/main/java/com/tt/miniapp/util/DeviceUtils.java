/*
 * Reads screen facts from resources and window insets and sets the window's cutout mode; both
 * cutout calls do nothing below API 28.
 */
package com.tt.miniapp.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * The device's screen: its status bar and display cutout (notch).
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The status bar's height in px; 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for a name the system lacks, and that case maps to a height of
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the display has a cutout at the window's edge (API 28+, once the window is attached). */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Null until the decor view is attached to a window, so an early call reports no notch.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** Lets the window draw into the cutout's edges, as a full-screen game does. */
    public static void enableNotchMode(Window window) {
        if (Build.VERSION.SDK_INT >= 28) {
            // The attributes are written back with setAttributes; changing the returned object
            // alone would not reach the window.
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }
}
