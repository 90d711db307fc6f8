/*
 * Reads the main switch state and the set of no-ask subscriptions from the service off the UI
 * thread, then fills the screen on the UI thread. serverMainSwitchOn and mainSwitchOn start out
 * equal here, so onStop sees no main-switch change until the user toggles it. The list, its
 * caption and the adapter are set up only when the set is non-empty.
 */
package com.tt.miniapp.subscribe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bdp.SubscriptionItem;
import com.bytedance.bdp.Task;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.view.AppbrandSwitch;

import java.util.Set;

public class SubscriptionLoader implements Task {
    public final SubscriptionSettingsActivity activity;
    public final TextView acceptTextView;
    public final AppbrandSwitch mainSwitch;
    public final RecyclerView recyclerView;

    public SubscriptionLoader(SubscriptionSettingsActivity activity, AppbrandSwitch appbrandSwitch,
                              TextView textView, RecyclerView recyclerView) {
        this.activity = activity;
        this.mainSwitch = appbrandSwitch;
        this.acceptTextView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void execute() {
        // The service reads run on whatever executor the task is handed to, before any view work
        // is posted.
        activity.serverMainSwitchOn = activity.subscribeMsgService.isMainSwitchOn();
        activity.mainSwitchOn = activity.serverMainSwitchOn;
        Set<SubscriptionItem> noAskSubscriptions = activity.subscribeMsgService
                .getNoAskSubscriptions();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainSwitch.setChecked(activity.serverMainSwitchOn);
                if (!noAskSubscriptions.isEmpty()) {
                    activity.hasSubscriptions = true;
                    if (activity.mainSwitchOn) {
                        acceptTextView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                            RecyclerView.VERTICAL, false));
                    // toArray fills this presized array, so the adapter's fixed row order is the
                    // set's iteration order.
                    SubscriptionItem[] subscriptionItems =
                            new SubscriptionItem[noAskSubscriptions
                                    .size()];
                    recyclerView.setAdapter(activity
                            .new SubscriptionAdapter(noAskSubscriptions.toArray(subscriptionItems)));
                }
            }
        });
    }
}
