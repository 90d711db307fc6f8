/*
 * Drives a single ad landing page on top of the tab UI. onCreate wires the close button and sets
 * the report extra. miniAppInstallSuccess starts the load timer, marks LOADING and builds the web
 * view for the first page, and onDOMReady marks LOADED. The static accessors take a page and
 * expose its fields to code outside the class. session stays null until the install succeeds,
 * which is why onClose and onDestroy check it.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tt.miniapp.AppBrandTabUI;
import com.tt.miniapp.AppPageConfig;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.NativeWebView;
import com.tt.miniapp.util.RenderSnapShotManager;
import com.tt.miniapp.view.webcore.NativeNestWebView;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.TimeMeter;

/**
 * The landing page of an ad: an ad site (an app launched with "__ad_site_version__", as the ad's
 * click opens it) shows its first page in one web view, with no tab bar and no service script. The
 * close button ends the page (a load still running is reported cancelled), and the page's web view
 * (its session) is released once the page is gone.
 */
public class AdSiteBrowserPage extends AppBrandTabUI {
    /** How far the page's load has come. */
    public static final class LoadState {
        public static final int NOT_STARTED = 0;
        public static final int LOADING = 1;
        public static final int LOADED = 2;

        /**
         * Written only by the page: LOADING in miniAppInstallSuccess, LOADED in onDOMReady.
         */
        private int status = NOT_STARTED;

        public int getStatus() {
            return status;
        }
    }

    /**
     * Starts when the page object is built, so it measures from construction, before the package
     * is installed.
     */
    private final TimeMeter openTimeMeter = TimeMeter.newAndStart();
    private final LoadState loadState = new LoadState();
    /**
     * Null until miniAppInstallSuccess starts it; code that reads it through getLoadTimeMeter must
     * allow for null.
     */
    private TimeMeter loadTimeMeter;
    private NativeWebView session;

    public AdSiteBrowserPage(FragmentActivity activity) {
        super(activity);
    }

    /** The launch screen, shown while the page loads. */
    public static View getLoadInfo(AdSiteBrowserPage page) {
        return page.loadingView;
    }

    public static AppbrandApplicationImpl getAppContext(AdSiteBrowserPage page) {
        return page.app;
    }

    public static TimeMeter getLoadTimeMeter(AdSiteBrowserPage page) {
        return page.loadTimeMeter;
    }

    public static TimeMeter getOpenTimeMeter(AdSiteBrowserPage page) {
        return page.openTimeMeter;
    }

    public static LoadState getLoadState(AdSiteBrowserPage page) {
        return page.loadState;
    }

    public static AdSiteBrowserPage getPageController(AdSiteBrowserPage page) {
        return page;
    }

    public static Activity getActivity(AdSiteBrowserPage page) {
        return page.activity;
    }

    /** The page's web view; null before the site's package is installed. */
    public static NativeWebView getSession(AdSiteBrowserPage page) {
        return page.session;
    }

    public static FrameLayout getContainer(AdSiteBrowserPage page) {
        return getLoadingContainer(page);
    }

    /**
     * Records that loading was shown and returns the existing loading view; it builds no new view.
     */
    public static View createLoadingView(AdSiteBrowserPage page) {
        page.loadingShown = true;
        return page.loadingView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeButton.setOnClickListener(new AdSiteCloseClickListener(this));
        AppInfoEntity appInfo = app.getAppInfo();
        // The app info's bdpLog becomes the report extra; with no app info the extra is set to
        // null.
        ReportContext.getInstance().setExtra(appInfo == null ? null : appInfo.bdpLog);
    }

    @Override
    protected Runnable createLoadingTask(RenderSnapShotManager snapShots) {
        // Supplies the page's own loading task, which gets this page and so can reach its state.
        return new LoadingViewTask(this, snapShots);
    }

    /** The site's package is installed: its first page loads. */
    @Override
    public void miniAppInstallSuccess() {
        loadTimeMeter = TimeMeter.newAndStart();
        loadState.status = LoadState.LOADING;
        AppPageConfig config = app.getCurrentPageConfig();
        // The first entry of the page list is the landing page; with no config or an empty list
        // the path is the empty string.
        String path = config == null || config.getPageList().isEmpty() ? "" : config.getPageList().get(0);
        NativeNestWebView container = new NativeNestWebView(activity);
        // The nest view fills the page container that the base class provides.
        pageContainer.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // onDOMReady is passed in as the ready callback, so LOADED is set when this web view
        // reports its DOM ready.
        session = app.getService(WebViewManager.class).createWebView(activity, container, path, this::onDOMReady);
    }

    @Override
    public void onDOMReady() {
        loadState.status = LoadState.LOADED;
        // The state changes before the base handling runs, so anything that handling triggers
        // already sees LOADED.
        super.onDOMReady();
    }

    /** The page closes for that reason. */
    public void onClose(String reason) {
        // The reason is stored first; with no session yet there is no web view to stop, so only
        // the reason is kept.
        app.setStopReason(reason);
        if (session != null) {
            session.stopLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (session != null) {
            // Posted to the main handler rather than run inline, so the release happens after
            // onDestroy returns; with no session there is nothing to release.
            AppbrandContext.mainHandler.post(new CleanupRunnable(this));
        }
    }
}
