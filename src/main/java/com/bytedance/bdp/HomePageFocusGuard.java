/*
 * Hides the home page window's content on activate and shows it again on deactivate, but only if
 * activate hid it. Both methods act only when the top view of the PageRouter's window root is an
 * AppbrandHomePageViewWindow.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.page.AppbrandHomePageViewWindow;
import com.tt.miniapp.page.AppbrandViewWindowBase;
import com.tt.miniapp.route.PageRouter;

public class HomePageFocusGuard extends BaseWindowController {
    /**
     * Set only when activate hid visible content, so deactivate never reveals content that
     * something else had hidden.
     */
    public boolean pausedByHome;

    public HomePageFocusGuard(BaseUuidEntity baseUuidEntity) {
        super(baseUuidEntity);
    }

    @Override
    public void activate() {
        AppbrandApplicationImpl instance = AppbrandApplicationImpl.getInstance();
        AppbrandViewWindowBase topView = (AppbrandViewWindowBase) instance.getService(PageRouter.class).getViewWindowRoot().getTopView();
        if (!(topView instanceof AppbrandHomePageViewWindow)) {
            return;
        }
        AppbrandHomePageViewWindow window = (AppbrandHomePageViewWindow) topView;
        // Content that is already hidden, or a window that isn't showing, leaves the flag false.
        if (window.isShowing() && window.isContentVisible()) {
            window.setContentVisible(false, false);
            this.pausedByHome = true;
        }
    }

    @Override
    public void deactivate() {
        if (!this.pausedByHome) {
            return;
        }
        // The flag is cleared before the top view is checked. If the home page is no longer on
        // top, its content stays hidden, and a later deactivate does nothing.
        this.pausedByHome = false;
        AppbrandApplicationImpl instance = AppbrandApplicationImpl.getInstance();
        AppbrandViewWindowBase topView = (AppbrandViewWindowBase) instance.getService(PageRouter.class).getViewWindowRoot().getTopView();
        if (!(topView instanceof AppbrandHomePageViewWindow)) {
            return;
        }
        AppbrandHomePageViewWindow window = (AppbrandHomePageViewWindow) topView;
        if (window.isShowing() && !window.isContentVisible()) {
            window.setContentVisible(true, false);
        }
    }
}
