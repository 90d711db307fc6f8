package com.tt.miniapp;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.EventReporter;
import com.bytedance.bdp.ReportStateProvider;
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
        if (DisplayUtil.isVisible(this.tabUI.loadingView) && this.tabUI.appContext.getAppInfo() != null) {
            AppBrandLogger.d("TTAppbrandTabUI", "onBackPressed cancel");
            EventReporter.reportExit(TimeMeter.stop(this.tabUI.launchTimeMeter), "cancel", "exit_close", this.tabUI.launchInfo.getStage(), TimeMeter.stop(this.tabUI.loadTimeMeter), ReportStateProvider.getInstance().getState());
        }

        // Close reason and SwipeBackConfig flags are set before moving the task back so code
        // reacting to the close sees a button close, not a swipe.
        this.tabUI.appContext.setCloseReason("click_close_btn");

        SwipeBackConfig.closeSource = "btn";
        SwipeBackConfig.closedBySwipe = false;
        // Passes 2 as the id where MoveTaskToBackTask passes its own taskId.
        BitmapDecoder.moveTaskToBack(this.tabUI.activity, 2);
    }
}
