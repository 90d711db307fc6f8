/*
 * Builds the activity's view tree in code: a root frame stacking the page container, the loading
 * container and a close button. onCreate sets up the loading view, the render-snapshot listener
 * and the JS runtime factory; miniAppInstallSuccess attaches either the home page window or a
 * web-app view and starts the service script; onDOMReady ends the launch once; onDestroy pauses
 * the engine and clears the page windows. Activity results pass through the login bridge, the host
 * listeners and the waiting API handlers in that order, and Back is either intercepted or turned
 * into moving the task back.
 */
package com.tt.miniapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.AppLauncher;
import com.bytedance.bdp.AppManagerBridge;
import com.bytedance.bdp.EventReporter;
import com.bytedance.bdp.TitleBar;
import com.he.HeliumApp;
import com.he.loader.TTAppLoader;
import com.he.v8_inspect.Inspect;
import com.tt.frontendapiinterface.ApiHandlerRegistry;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.debug.DebugManager;
import com.tt.miniapp.jsbridge.HeliumJsRuntime;
import com.tt.miniapp.jsbridge.JsRuntimeManager;
import com.tt.miniapp.manager.SnapshotManager;
import com.tt.miniapp.page.AppbrandHomePageViewWindow;
import com.tt.miniapp.page.AppbrandSinglePage;
import com.tt.miniapp.page.PageViewWindowRoot;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapp.preload.PreloadManager;
import com.tt.miniapp.route.PageRouter;
import com.tt.miniapp.util.RenderSnapShotManager;
import com.tt.miniapp.util.TimeLogger;
import com.tt.miniapp.view.LaunchLoadingView;
import com.tt.miniapp.view.swipeback.SwipeBackConfig;
import com.tt.miniapp.view.webcore.NativeNestWebView;
import com.tt.miniapphost.ActivityResultListener;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.HostDependManager;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.miniapphost.util.TimeMeter;

import java.util.ArrayList;
import java.util.List;

/**
 * What runs a mini app (not a game) in the host activity: the launch screen until the app's first
 * page has loaded (or its render snapshot shows), then the page windows (PageViewWindowRoot): the
 * home page with the app's tab bar, each page a web view (WebViewManager) with its native
 * components, or a web app's one page. The app's service script runs on the JS engine
 * ("app-service.js"). The close button and Back move the app to the background, where it keeps
 * running.
 */
public class AppBrandTabUI extends BaseActivityProxy {
    private static final String TAG = "TTAppbrandTabUI";

    /**
     * Root of the tree that is set as content view; its children draw in the order they were
     * added.
     */
    public FrameLayout rootView;
    public FrameLayout pageContainer;
    public FrameLayout loadingContainer;
    public TextView closeButton;
    /** The launch screen was put on the screen (no snapshot covered the launch). */
    public boolean loadingShown;
    /** The engine that runs the app's service script. */
    public HeliumApp heliumApp;
    /** Null until the app's package is installed (and for a web app). */
    public AppbrandHomePageViewWindow homeWindow;

    public AppBrandTabUI(FragmentActivity activity) {
        super(activity);
    }

    public static FrameLayout getPageContainer(AppBrandTabUI tabUI) {
        return tabUI.pageContainer;
    }

    public static FrameLayout getLoadingContainer(AppBrandTabUI tabUI) {
        return tabUI.loadingContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the time this step was reached under a fixed key.
        app.getService(TimeLogger.class).logTimeDuration("TTAppbrandTabUI_onCreate");
        rootView = new FrameLayout(activity);
        pageContainer = new FrameLayout(activity);
        loadingContainer = new FrameLayout(activity);
        // The page container goes in first and the loading container second, so the launch screen
        // draws over the pages.
        rootView.addView(pageContainer, matchParent());
        rootView.addView(loadingContainer, matchParent());
        closeButton = new TextView(activity);
        closeButton.setId(R.id.microapp_m_page_close2);
        closeButton.setText("\u2715");
        closeButton.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // 12 dp of padding rounded to pixels, e.g. 36 px at a density of 3.
        int padding = Math.round(DisplayUtil.dpToPx(activity, 12));
        closeButton.setPadding(padding, padding, padding, padding);
        closeButton.setOnClickListener(new CloseButtonClickListener(this));
        // Added last, so the close button sits above both containers in the top end corner.
        rootView.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.setContentView(rootView);
        containerView = rootView;

        loadingView = (LaunchLoadingView) app.getService(PreloadManager.class).getPreloadedView(PreloadManager.TYPE_LOADING_VIEW);
        // A preloaded view may still have a parent, and a view with a parent cannot be added
        // again, so it is detached first.
        DisplayUtil.removeFromParent(loadingView);
        loadingView.setLoadStartTime(startTime);
        loadingView.attach(activity);
        RenderSnapShotManager snapShots = app.getService(RenderSnapShotManager.class);
        snapShots.reset();
        // Readiness is posted to mainHandler, so onSnapShotDOMReady runs on that handler's thread
        // whichever thread reports it.
        snapShots.addReadyListener(() -> AppbrandContext.mainHandler.post(this::onSnapShotDOMReady));
        // Posted, so the loading task runs only after onCreate returns.
        AppbrandContext.mainHandler.post(createLoadingTask(snapShots));

        heliumApp = new HeliumApp(activity);
        heliumApp.uuid = "helium";
        heliumApp.loader = new TTAppLoader(new GameResourceLoader());
        // Registers a factory: each API context gets a HeliumJsRuntime on the shared heliumApp
        // with the app-service entry.
        app.getService(JsRuntimeManager.class).initTMGRuntime(
                apiContext -> new HeliumJsRuntime(heliumApp, apiContext, HeliumJsRuntime.APP_SERVICE_ENTRY));
        // The debug server starts here only when remote debugging is already on; otherwise
        // onRemoteDebugOpen starts it later.
        if (DebugManager.getInstance().remoteDebug) {
            Inspect.startDebugServer(new DebugServerInitListener(this));
        }
        // Runs after the loading view has been taken out of the preload manager.
        app.getService(PreloadManager.class).clean();
    }

    /** What shows the launch screen unless the render snapshot covers the launch. */
    protected Runnable createLoadingTask(RenderSnapShotManager snapShots) {
        // Protected so that a subclass can replace the loading behaviour.
        return new SnapshotLoadingTask(this, snapShots);
    }

    @Override
    public void miniAppDownloadInstallProgress(int currentProgress) {
        // The install progress is forwarded as the second argument to updateProgress.
        updateProgress(0, currentProgress);
    }

    /**
     * The package is installed: its pages go on the screen (a package without app.json is a web
     * app, with one page) and its service script runs.
     */
    @Override
    public void miniAppInstallSuccess() {
        app.getService(TimeLogger.class).logTimeDuration("TTAppbrandTabUI_miniAppInstallSuccess");
        launchTracker.setStage("install_success");
        AppLauncher.onInstallSuccess();
        AppPageConfig config = app.getCurrentPageConfig();
        // No page config means a web app; its view is attached in a posted task, so the script
        // below starts first.
        if (config == null) {
            AppbrandContext.mainHandler.post(new WebAppViewAttachTask(this, app.getAppInfo()));
        } else {
            attachHomePage(config);
        }
        // The service script is executed for both kinds of app, right after the page setup.
        app.getService(JsRuntimeManager.class).getCurrentRuntime().executeGame(new JsRuntime.LoadCallback() {
            // Set in onStart so that onSuccess and onFail can report the elapsed load time.
            private TimeMeter loadTimer;

            @Override
            public void onStart() {
                loadTimer = TimeMeter.newAndStart();
            }

            @Override
            public void onSuccess() {
                EventReporter.reportJsLoad("success", TimeMeter.stop(loadTimer), "");
            }

            @Override
            public void onFail(Exception e) {
                AppBrandLogger.e(TAG, "app service failed", e);
                EventReporter.reportJsLoad("fail", TimeMeter.stop(loadTimer), e.getMessage());
            }
        });
    }

    private void attachHomePage(AppPageConfig config) {
        List<String> pages = config.getPageList();
        AppInfoEntity appInfo = app.getAppInfo();
        // The configured start page after normalizePath; null when there is no app info.
        String start = appInfo == null ? null : AppPageConfig.normalizePath(appInfo.startPage);
        // The start page when it is listed, else the first listed page, else "". Example: pages
        // ["pages/index", "pages/me"] with start "pages/me" gives "pages/me"; start "pages/x"
        // gives "pages/index".
        String path = !TextUtils.isEmpty(start) && pages.contains(start) ? start : pages.isEmpty() ? "" : pages.get(0);
        PageViewWindowRoot root = app.getService(PageRouter.class).getViewWindowRoot();
        // Cleared so that an earlier window is not left under the new home window.
        root.clear();

        TextView title = new TextView(activity);
        title.setText(appInfo == null ? "" : appInfo.appName);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        title.setBackgroundColor(Color.WHITE);
        // 48 dp in pixels, e.g. 96 px at density 2; it sizes the title and offsets the content.
        int titleHeight = Math.round(DisplayUtil.dpToPx(activity, 48));
        AppbrandSinglePage page = new AppbrandSinglePage(activity, new TitleBar(title), root.getDragLayout());
        page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight, Gravity.TOP));
        NativeNestWebView container = new NativeNestWebView(activity);
        FrameLayout.LayoutParams containerParams = matchParent();
        // The top margin starts the web content just below the title bar instead of behind it.
        containerParams.topMargin = titleHeight;
        page.addView(container, containerParams);
        // onDOMReady is passed as the page-load callback; it ends the launch the first time it
        // runs.
        page.setWebView(app.getService(WebViewManager.class).createWebView(activity, container, path, this::onDOMReady));

        homeWindow = new AppbrandHomePageViewWindow(activity, page, config.getTabBarList());
        homeWindow.setCurrentPage(page);
        root.attachWindow(homeWindow, null);
        // The window root's view may still hang in a previous container, and it must be detached
        // before addView.
        DisplayUtil.removeFromParent(root.getContainerView());
        pageContainer.addView(root.getContainerView(), matchParent());
    }

    /** The page has loaded: the launch is over and the launch screen goes. */
    @Override
    public void onDOMReady() {
        // launchPending makes the launch end only once; later DOM-ready calls from other pages
        // return here.
        if (!launchPending) {
            return;
        }
        launchPending = false;
        launchTracker.onLoadEnd();
        LaunchStatus.setLoading(false);
        // The result is stored in launchResult and reported in the same step.
        EventReporter.reportLaunchResult(launchResult = launchTracker.getResult());
        loadingView.hide(null);
        app.getService(TimeLogger.class).stopScheduleFlush();
    }

    /** The page's render snapshot shows: it covers the launch instead of the launch screen. */
    @Override
    public void onSnapShotDOMReady() {
        // Without the launch screen on display there is nothing to hide.
        if (loadingShown) {
            loadingView.hide(null);
        }
    }

    @Override
    public void onFirstContentfulPaint(long time) {
        AppBrandLogger.d(TAG, "first contentful paint", time);
    }

    @Override
    public void onEnvironmentReady() {
        AppBrandLogger.d(TAG, "environment ready");
    }

    /** The app went to the background: its service script pauses until it comes back. */
    @Override
    public void onAppBackground() {
        heliumApp.pause();
    }

    @Override
    public void onAppForeground() {
        heliumApp.resume();
    }

    /** Back leaves the app running in the background (its task moves back). */
    @Override
    public void onBackPressed() {
        // A true from interceptBackPressed consumes Back before any exit bookkeeping.
        if (interceptBackPressed()) {
            return;
        }
        // Stop reason and exit type are recorded before the task move is posted.
        app.setStopReason("backpress");
        SwipeBackConfig.exitType = "back";
        SwipeBackConfig.isSwipe = false;
        AppbrandContext.mainHandler.post(new MoveTaskToBackTask(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine is paused here, not torn down.
        heliumApp.pause();
        app.getService(RenderSnapShotManager.class).reset();
        // homeWindow is null for a web app or when the install never completed, hence the check.
        if (homeWindow != null && homeWindow.getCurrentPage() != null) {
            homeWindow.getCurrentPage().release();
        }
        app.getService(PageRouter.class).getViewWindowRoot().clear();
        EventReporter.reportDestroy("micro app onDestroy called");
    }

    /**
     * An activity's result goes on as in a game (MiniGameActivity): to the login bridge, the host's
     * listeners, then every API handler waiting for one (e.g. chooseLocation's place picker).
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first two stages stop at the first consumer; returning true ends the dispatch.
        if (AppManagerBridge.getInstance().onActivityResult(requestCode, resultCode, data)) {
            return true;
        }
        for (ActivityResultListener listener : HostDependManager.getInst().getActivityResultListeners().values()) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        boolean handled = false;
        // Every waiting handler is offered the result, even after one took it, because |=
        // evaluates each call. The loop runs over a copy, so handlers that answer and unregister
        // during it do not change what is iterated.
        for (BaseApiHandler handler : new ArrayList<>(ApiHandlerRegistry.getInstance().getHandlers())) {
            handled |= handler.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the permissions and grant results are passed on; the request code is dropped.
        PermissionManager.getInstance().onRequestPermissionsResult(activity, permissions, grantResults);
    }

    @Override
    public View findViewById(int viewId) {
        // Searches only this view tree, which includes the close button by its id.
        return rootView.findViewById(viewId);
    }

    /** The current page's title bar; null before the pages are on the screen. */
    @Override
    public TitleBar getTitleBar() {
        // Both the window and its current page may be null.
        AppbrandSinglePage page = homeWindow == null ? null : homeWindow.getCurrentPage();
        return page == null ? null : page.getTitleBar();
    }

    /** An app shows the system bars (it leaves full screen). */
    @Override
    public void refreshScreenMode() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public Bitmap getSnapshot() {
        // Captures the whole root, with the loading layer and close button included.
        return SnapshotManager.createBitmap(rootView);
    }

    /** A debugger attached: the app's service runs again under it. */
    @Override
    public void onRemoteDebugOpen() {
        // The debugger URL is set on the engine before the server starts.
        heliumApp.remote_debug_url = DebugManager.getInstance().remoteDebugUrl;
        Inspect.startDebugServer(new DebugServerInitListener(this));
    }

    /**
     * A new object on each call, since callers such as attachHomePage change a returned one's
     * margins.
     */
    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
