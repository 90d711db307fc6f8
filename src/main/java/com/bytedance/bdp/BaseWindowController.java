/*
 * Abstract controller bound to a host entity, with activation and deactivation left to subclasses.
 * getCurrentPage asks the page router for the top view of its window root and returns that
 * window's current page.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.page.AppbrandSinglePage;
import com.tt.miniapp.page.AppbrandViewWindowBase;
import com.tt.miniapp.route.PageRouter;

public abstract class BaseWindowController {
    public BaseUuidEntity host;

    public BaseWindowController(BaseUuidEntity baseUuidEntity) {
        this.host = baseUuidEntity;
    }

    public abstract void activate();

    public abstract void deactivate();

    public AppbrandSinglePage getCurrentPage() {
        AppbrandViewWindowBase windowBase = (AppbrandViewWindowBase) AppbrandApplicationImpl.getInstance().getService(PageRouter.class)
                .getViewWindowRoot().getTopView();
        // When no window is on top, the method returns null.
        if (windowBase != null) {
            return windowBase.getCurrentPage();
        }
        return null;
    }
}
