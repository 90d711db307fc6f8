/*
 * Lets any thread ask for an activity to finish by moving the work onto that activity's UI thread.
 */
package com.tt.miniapphost.util;

import android.app.Activity;

/**
 * Activity helpers callable from any thread.
 */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    /** Finishes the activity on its main thread, unless it is finishing already. */
    public static void finish(final Activity activity) {
        if (activity != null) {
            // The isFinishing check runs on the UI thread, so two queued calls finish the activity
            // only once.
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            });
        }
    }
}
