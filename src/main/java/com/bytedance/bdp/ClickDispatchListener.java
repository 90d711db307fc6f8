/*
 * Forwards a view click to the applog Tracker, then calls confirm and setupViews on the dialog, in
 * that order.
 */
package com.bytedance.bdp;

import android.view.View;

public class ClickDispatchListener implements View.OnClickListener {
    public final BaseActionDialog clickHandler;

    public ClickDispatchListener(BaseActionDialog clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        this.clickHandler.confirm();
        this.clickHandler.setupViews();
    }
}
