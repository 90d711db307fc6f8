/*
 * Handles a tap on the mini app's close button. It sends an "mp_close_btn_click" event and reports
 * a cancelled load when the loading view is still visible and app info exists. It then records the
 * stop reason, marks the exit as a button exit rather than a swipe, and calls
 * BitmapDecoder.moveTaskToBack on the tab UI's activity with 2.
 */
package com.tt.miniapp;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.EventReporter;
import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapp.view.swipeback.SwipeBackConfig;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.miniapphost.util.TimeMeter;

public class CloseButtonClickListener implements View.OnClickListener {
    public final AppBrandTabUI tabUI;

    public CloseButtonClickListener(AppBrandTabUI appBrandTabUI) {
        tabUI = appBrandTabUI;
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        AppEventBuilder event = new AppEventBuilder("mp_close_btn_click");
        event.send();
        AppBrandLogger.e("TTAppbrandTabUI", "mCloseBtn");
        // Closing while the loading view is still shown counts as a cancelled launch
        if (DisplayUtil.isVisible(this.tabUI.loadingView) && this.tabUI.app.getAppInfo() != null) {
            AppBrandLogger.d("TTAppbrandTabUI", "onBackPressed cancel");
            // The durations come from the tab UI's start time, its install start time and its
            // download meter, sent along with the current launch stage.
            EventReporter.reportLoadCancel(TimeMeter.stop(this.tabUI.startTime), "cancel", "exit_close", this.tabUI.downloadMeter.getDuration(), TimeMeter.stop(this.tabUI.installStartTime), this.tabUI.launchTracker.getStage());
        }

        this.tabUI.app.setStopReason("click_close_btn");

        // These are static fields, so the values stay set for any later reader until something
        // overwrites them.
        SwipeBackConfig.exitType = "btn";
        SwipeBackConfig.isSwipe = false;
        BitmapDecoder.moveTaskToBack(this.tabUI.activity, 2);
    }
}
