/*
 * Hides the current page's title bar on activate and restores it on deactivate, using a flag so
 * only a bar this controller hid is shown again.
 */
package com.bytedance.bdp;

import android.view.View;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.tt.miniapp.page.AppbrandSinglePage;

public class TitleBarVisibilityController extends BaseWindowController {

    public TitleBarVisibilityController(BaseUuidEntity context) {
        super(context);
    }

    public boolean titleBarHidden;

    @Override
    public void activate() {
        AppbrandSinglePage page = getCurrentPage();
        View titleBar = page == null ? null : page.getTitleBar().content;
        if (titleBar == null) {
            return;
        }
        // A bar that was already hidden is left alone and the flag stays false.
        if (titleBar.getVisibility() == View.VISIBLE) {
            titleBarHidden = true;
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void deactivate() {
        if (!titleBarHidden) {
            return;
        }
        AppbrandSinglePage page = getCurrentPage();
        View titleBar = page == null ? null : page.getTitleBar().content;
        if (titleBar == null) {
            // If the page or bar is gone, the flag stays true, so a later deactivate tries again.
            return;
        }
        titleBar.setVisibility(View.VISIBLE);
        titleBarHidden = false;
    }
}
