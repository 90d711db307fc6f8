/*
 * Eager singleton that toggles FLAG_NOT_TOUCHABLE on the window of the current activity taken from
 * AppbrandContext.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.view.WindowManager;

import com.tt.miniapphost.AppbrandContext;

/**
 * Whether the running app's screen takes touches: while it does not (a menu over it), its host
 * window lets them through to nothing.
 */
public final class PageViewManager {
    private static final PageViewManager INSTANCE = new PageViewManager();

    public static PageViewManager getInstance() {
        return INSTANCE;
    }

    /** Main thread. */
    public void setTouchEnabled(boolean enabled) {
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        // Without a current activity, nothing is changed.
        if (activity == null) {
            return;
        }
        if (enabled) {
            // Clearing the flag gives touches back; adding it makes the window pass every touch to
            // whatever lies behind it.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
