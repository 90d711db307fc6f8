/*
 * Handles a tap on the ad-site browser's close button. It logs the tap and sends a close-click
 * event, and may report a cancelled load. It then tells the page controller that the page closed,
 * marks the exit as a button press and finishes the activity. All state is read through the
 * browser page given at construction.
 */
package com.bytedance.bdp;

import android.view.View;

import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapp.view.swipeback.SwipeBackConfig;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.miniapphost.util.TimeMeter;

public class AdSiteCloseClickListener implements View.OnClickListener {
    public final AdSiteBrowserPage browser;

    @Override
    public void onClick(View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        AppEventBuilder eventBuilder = new AppEventBuilder("mp_close_btn_click");
        eventBuilder.send();
        AppBrandLogger.e("AdSiteBrowser", "mCloseBtn");
        // A load result is reported only while the launch screen shows and the app info is present.
        if (DisplayUtil.isVisible(AdSiteBrowserPage.getLoadInfo(this.browser))) {
            if (AdSiteBrowserPage.getAppContext(this.browser).getAppInfo() != null) {
                AppBrandLogger.d("AdSiteBrowser", "onBackPressed cancel");
                // Both timers are stopped only on this path, giving the load and open durations
                // for the cancel report.
                EventReporter.reportLoadResult(TimeMeter.stop(AdSiteBrowserPage.getLoadTimeMeter(this.browser)), "cancel", "exit_close", AdSiteBrowserPage.getLoadState(this.browser).getStatus(), TimeMeter.stop(AdSiteBrowserPage.getOpenTimeMeter(this.browser)), ReportContext.getInstance().getExtra());
            }
        }

        AdSiteBrowserPage.getPageController(this.browser).onClose("click_close_btn");
        // These static fields record a button exit rather than a swipe, and they are set before
        // the activity is finished.
        SwipeBackConfig.exitType = "btn";
        SwipeBackConfig.isSwipe = false;
        BitmapDecoder.finishActivity(AdSiteBrowserPage.getActivity(this.browser), 2);
    }

    public AdSiteCloseClickListener(AdSiteBrowserPage browser) {
        super();
        this.browser = browser;
    }
}
