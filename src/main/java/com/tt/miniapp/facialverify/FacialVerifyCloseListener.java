/*
 * Click handler that reports the tapped view to the applog tracker and then finishes the protocol
 * activity it was built with.
 */
package com.tt.miniapp.facialverify;

import android.view.View;

public class FacialVerifyCloseListener implements View.OnClickListener {
    public final FacialVerifyProtocolActivity activity;

    public FacialVerifyCloseListener(FacialVerifyProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Report the click to the applog tracker
        com.bytedance.applog.tracker.Tracker.onClick(v);
        activity.finish();
    }
}
