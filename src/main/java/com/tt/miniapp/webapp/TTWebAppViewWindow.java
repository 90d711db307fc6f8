/*
 * Builds a window with exactly one page. create makes the page, puts a native container in it, and
 * asks the WebViewManager service for a web view on the entry page inside that container. It then
 * wraps the page in the window, which always reports that same page as the current one.
 */
package com.tt.miniapp.webapp;

import android.app.Activity;

import com.tt.miniapp.AppBrandTabUI;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.page.AppbrandSinglePage;
import com.tt.miniapp.page.AppbrandViewWindowBase;
import com.tt.miniapp.view.webcore.NativeNestWebView;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The window of a web app (a mini app whose package declares no pages): one page, its web view
 * showing the app's entry page ("index").
 */
public class TTWebAppViewWindow extends AppbrandViewWindowBase {
    public static final String ENTRY_PAGE = "index";

    private final AppbrandSinglePage page;

    private TTWebAppViewWindow(Activity activity, AppbrandSinglePage page) {
        super(activity);
        this.page = page;
        addView(page);
    }

    public static TTWebAppViewWindow create(Activity activity, AppBrandTabUI tabUI, AppInfoEntity appInfo) {
        AppbrandSinglePage page = new AppbrandSinglePage(activity, null, null);
        NativeNestWebView container = new NativeNestWebView(activity);
        // The container goes into the page before the web view is created inside it.
        page.addView(container);
        page.setWebView(AppbrandApplicationImpl.getInstance().getService(WebViewManager.class)
                .createWebView(activity, container, ENTRY_PAGE, tabUI::onDOMReady));
        return new TTWebAppViewWindow(activity, page);
    }

    @Override
    public AppbrandSinglePage getCurrentPage() {
        return page;
    }
}
