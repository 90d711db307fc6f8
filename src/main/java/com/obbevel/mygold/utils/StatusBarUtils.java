/*
 * Applies status bar styling to an activity's window and layout: transparency with content drawn
 * underneath, padding of the root view, icon tone and bar colour. Each method checks the API level
 * its window flags need and returns silently below it, so on older devices the system default
 * stays.
 */
package com.obbevel.mygold.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling: a transparent bar drawn over the content, dark or light icons, and a colour.
 * Calls with a null activity (a detached fragment) do nothing.
 */
public class StatusBarUtils {
    /**
     * Lets the content extend under a transparent status bar.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // The legacy translucent flag must be cleared, otherwise the system draws its own tinted
        // scrim and setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window has to draw the bar background itself for setStatusBarColor to apply.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORing into the current flags keeps any set earlier, such as the light-icon flag, so the
        // order of calls with setStatusBarDarkTheme does not matter.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * With fits true the root view of the layout is padded below the status bar.
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fits) {
        if (activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the layout given to
        // setContentView; before that there is none and nothing happens.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fits);
        }
    }

    /**
     * dark true draws dark icons and text (for light backgrounds), false light ones.
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        // Dark status bar icons exist only from Android 6, so below it the icons stay light.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only that bit keeps the layout flags set by setTranslucentStatus.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
