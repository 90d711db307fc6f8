/*
 * Closes the subscription settings screen when the title-bar close view is tapped, after reporting
 * the click to the app-log tracker.
 */
package com.tt.miniapp.subscribe;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public class CloseClickListener implements View.OnClickListener {
    public final SubscriptionSettingsActivity activity;

    public CloseClickListener(SubscriptionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        this.activity.finish();
    }
}
