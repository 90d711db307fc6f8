package com.tt.miniapp.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.bdp.MiniGameActivity;

/**
 * A front of small helpers for the game's window: its system bars (ScreenUtils), the soft
 * keyboard and leaving the activity.
 */
public final class BitmapDecoder {
    /** exitActivity mode: finish the activity. */
    public static final int EXIT_FINISH = 1;
    /** exitActivity mode flag: also remove the activity's task from the recent tasks. */
    public static final int EXIT_REMOVE_TASK = 8;

    private BitmapDecoder() {
    }

    /**
     * Keeps the game's window full screen: when the system bars come back (a swipe, a dialog), they
     * are hidden again once the window has the focus.
     */
    public static void bindActivity(final MiniGameActivity game) {
        final Activity activity = game.activity;
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                refreshSystemUi(activity);
            }
        });
    }

    public static void hideSystemUi(Activity activity) {
        ScreenUtils.applyFullScreen(activity);
    }

    /** Hides the system bars again, if the window is in front (has the focus). */
    public static void refreshSystemUi(Activity activity) {
        if (activity != null && activity.hasWindowFocus()) {
            ScreenUtils.applyFullScreen(activity);
        }
    }

    public static void hideSoftKeyboard(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Leaves the activity: EXIT_FINISH finishes it; with EXIT_REMOVE_TASK its task goes too. */
    public static void exitActivity(Activity activity, int mode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if ((mode & EXIT_REMOVE_TASK) != 0) {
            activity.finishAndRemoveTask();
        } else if ((mode & EXIT_FINISH) != 0) {
            activity.finish();
        }
    }
}
