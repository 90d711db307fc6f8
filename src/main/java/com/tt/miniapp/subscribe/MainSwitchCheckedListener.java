/*
 * Reacts to the main subscription switch by storing its new state on the activity and showing or
 * hiding the per-template list and its caption together. onStop compares the stored mainSwitchOn
 * against the server value to decide whether to push an update.
 */
package com.tt.miniapp.subscribe;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.tt.miniapphost.AppBrandLogger;

public class MainSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SubscriptionSettingsActivity activity;
    public final TextView acceptTextView;
    public final RecyclerView recyclerView;

    public MainSwitchCheckedListener(SubscriptionSettingsActivity activity, RecyclerView recyclerView,
                                     TextView textView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.acceptTextView = textView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton,
                                 boolean isChecked) {
        Tracker.onCheckedChanged(compoundButton, isChecked);
        AppBrandLogger.i("SubscriptionSettingsActivity",
                "onMainSwitchChecked = " + isChecked);
        activity.mainSwitchOn = isChecked;
        if (activity.mainSwitchOn) {
            // Turning on reveals the list only if the loader found subscriptions; otherwise it
            // stays hidden even though the switch is on.
            if (this.recyclerView.getVisibility() != View.VISIBLE && activity.hasSubscriptions) {
                this.acceptTextView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Turning off hides both views; the visibility check turns repeated off events into
        // no-ops.
        if (this.recyclerView.getVisibility() == View.VISIBLE) {
            this.acceptTextView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
        }
    }
}
