/*
 * Closes the settings screen on a tap, after reporting the click to the applog tracker; the
 * activity's finish() then plays its exit animation.
 */
package com.tt.miniapp.settings;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public class CloseClickListener implements View.OnClickListener {
    public final ProjectSettingsActivity activity;
    public CloseClickListener(ProjectSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        activity.finish();
    }
}
