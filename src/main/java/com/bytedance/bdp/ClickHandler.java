/*
 * Click listener for a BaseActionDialog's action: it records the click with the applog tracker,
 * runs the dialog's action handler, then cancels the dialog.
 */
package com.bytedance.bdp;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public class ClickHandler implements View.OnClickListener {
    public final BaseActionDialog target;

    public ClickHandler(BaseActionDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Tracker.trackClick(v);
        this.target.onActionClick();
        this.target.cancel();
    }
}
