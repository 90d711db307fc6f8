/*
 * A Runnable that can run on any thread; run only posts the actual work to the UI thread.
 */
package com.bytedance.bdp;

import android.app.Activity;

/**
 * Leaves the activity on the main thread: it finishes, or (finish false) its task goes to the
 * back, leaving the app running.
 */
public class ActivityTask implements Runnable {
    private final Activity activity;
    private final boolean finish;

    public ActivityTask(Activity activity, boolean finish) {
        this.activity = activity;
        this.finish = finish;
    }

    @Override
    public void run() {
        ThreadUtils.runOnUiThread(() -> {
            // Checked on the UI thread when the work runs, so a task queued twice, or after the
            // activity began finishing, does nothing.
            if (activity.isFinishing()) {
                return;
            }
            if (finish) {
                activity.finish();
            } else {
                // true moves the task back even when this activity is not the task's root.
                activity.moveTaskToBack(true);
            }
        });
    }
}
