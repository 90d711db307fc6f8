/*
 * Runnable that creates a TTWebAppViewWindow for the given app info and shows it through the page
 * router's window root. It enables dragging on the root's drag layout, attaches the window, and
 * makes sure the root's container view sits in the tab UI's page container.
 */
package com.tt.miniapp;

import com.tt.miniapp.page.PageViewWindowRoot;
import com.tt.miniapp.route.PageRouter;
import com.tt.miniapp.webapp.TTWebAppViewWindow;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.DisplayUtil;

public class WebAppViewAttachTask implements Runnable {
    public final AppInfoEntity appInfo;
    public final AppBrandTabUI tabUI;

    public WebAppViewAttachTask(AppBrandTabUI appBrandTabUI, AppInfoEntity appInfoEntity) {
        tabUI = appBrandTabUI;
        appInfo = appInfoEntity;
    }

    @Override
    public void run() {
        AppBrandLogger.d("TTAppbrandTabUI", "requestAppInfoSuccess isWebApp");
        TTWebAppViewWindow tTWebAppViewWindow = TTWebAppViewWindow.create(tabUI.activity, tabUI, appInfo);
        PageViewWindowRoot viewWindowRoot = tabUI.app.getService(PageRouter.class).getViewWindowRoot();
        viewWindowRoot.getDragLayout().setDragEnable(true);
        viewWindowRoot.attachWindow(tTWebAppViewWindow, null);
        // Move the root view into the page container if it is attached elsewhere
        if (viewWindowRoot.getContainerView().getParent() != AppBrandTabUI.getPageContainer(tabUI)) {
            // Detaching comes first because Android throws IllegalStateException when adding a
            // view that still has a parent.
            DisplayUtil.removeFromParent(viewWindowRoot.getContainerView());
            AppBrandTabUI.getPageContainer(tabUI).addView(viewWindowRoot.getContainerView());
        }
    }
}
