/*
 * Records each per-template switch change in the activity's shared list of pending subscription
 * changes, which onStop later sends to the service. A second change for the same template reuses
 * the existing entry instead of appending a duplicate.
 */
package com.tt.miniapp.subscribe;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.bdp.SubscriptionItem;
import com.tt.miniapphost.AppBrandLogger;

import java.util.List;

public class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SubscriptionSettingsActivity.SubscriptionAdapter adapter;
    public final SubscriptionItem subscriptionItem;
    public final String templateId;
    public final String templateName;

    public ItemCheckedListener(SubscriptionSettingsActivity.SubscriptionAdapter adapter,
                               String templateId,
                               SubscriptionItem subscriptionItem,
                               String templateName) {
        this.adapter = adapter;
        this.templateId = templateId;
        this.subscriptionItem = subscriptionItem;
        this.templateName = templateName;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Tracker.onCheckedChanged(compoundButton, isChecked);
        AppBrandLogger.d("SubscriptionSettingsActivity",
                "templateId = " + this.templateId + " onCheckChanged: " + isChecked);
        List<SubscriptionItem> subsList = adapter.activity.subscriptions;
        String targetTemplateId = templateId;
        // pos stays -1 when no pending entry matches; TextUtils.equals also treats two null
        // template ids as a match.
        int pos = -1;
        int subLength = subsList.size();
        for (int i = 0; i < subLength; i++) {
            if (TextUtils.equals(subsList.get(i).getTemplateId(), targetTemplateId)) {
                pos = i;
                break;
            }
        }
        // A pending change for this template already exists: flip it instead of adding another
        if (pos >= 0) {
            SubscriptionItem subItem = adapter.activity.subscriptions.get(pos);
            subItem.toggle();
            // Example: the item started checked, the first change added an entry holding false,
            // and this second change flips it back to true; both checked means no net change, so
            // the entry is dropped.
            if (subItem.isChecked() && subscriptionItem.isChecked()) {
                adapter.activity.subscriptions.remove(pos);
                return;
            }
            return;
        }
        // First change for this template: the new entry stores the switch's new state, not the
        // item's original one.
        adapter.activity.subscriptions
                .add(new SubscriptionItem(templateId, templateName, isChecked));
    }
}
