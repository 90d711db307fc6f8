/*
 * Puts an activity's window into sticky immersive full screen by setting a window flag and the
 * decor view's system UI flags.
 */
package com.tt.miniapp.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Full-screen (immersive) windows for games.
 */
public final class ScreenUtils {
    /** Hides the status and navigation bars; a swipe shows them for a moment only. */
    static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private ScreenUtils() {
    }

    public static void applyFullScreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = activity.getWindow().getDecorView();
        // The comparison is for exact equality, so a decor carrying any other flag is reset to
        // precisely these; when it already matches, the call is skipped.
        if (decor.getSystemUiVisibility() != IMMERSIVE_FLAGS) {
            decor.setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }
}
