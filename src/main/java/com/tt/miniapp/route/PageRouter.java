/*
 * Holds the app and builds one PageViewWindowRoot lazily, on the first request.
 */
package com.tt.miniapp.route;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.page.PageViewWindowRoot;
import com.tt.miniapphost.AppbrandContext;

/**
 * The running app's pages (an app service): the root their windows stack in. A game has no pages.
 */
public class PageRouter {
    private final AppbrandApplicationImpl app;
    private PageViewWindowRoot root;

    public PageRouter(AppbrandApplicationImpl app) {
        this.app = app;
    }

    public synchronized PageViewWindowRoot getViewWindowRoot() {
        // Built on the application context under the router's lock, so concurrent first calls
        // share one root for the router's life.
        if (root == null) {
            root = new PageViewWindowRoot(AppbrandContext.getInst().getApplicationContext());
        }
        return root;
    }
}
