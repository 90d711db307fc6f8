/*
 * Creates, tracks and removes the app's page web views. createWebView builds a NativeWebView under
 * the next id and gives it default settings with DOM storage. It sends every resource request
 * through intercept, attaches the page bridge and lets the host's hooks see the view. It then
 * registers the view both in the id map and with the JS bridge, and only after that loads the page
 * frame. getWebView and removeWebView work on the same concurrent id map, and removeWebView undoes
 * the registration before releasing the view.
 */
package com.tt.miniapp;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.bdp.JssdkWebResourceHandler;
import com.bytedance.bdp.NativeWebViewBridge;
import com.bytedance.bdp.TemplateResourceInterceptor;
import com.bytedance.bdp.WebResourceInterceptor;
import com.bytedance.bdp.WebViewSettings;
import com.tt.frontendapiinterface.WebViewBridge;
import com.tt.miniapp.component.nativeview.NativeViewManager;
import com.tt.miniapp.component.nativeview.NativeWebView;
import com.tt.miniapp.view.webcore.NativeNestWebView;
import com.tt.miniapp.webbridge.WebBridge;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.option.AppHooks;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The running app's page web views (an app service): each is made with the runtime's web
 * settings, the page's bridge (its calls go to the WebBridgeHandler table) and the interception
 * of the runtime's own resources (the page frame and the JS SDK, served from the base bundle);
 * the JS bridge answers each by its id. A page loads the page frame with its path as the fragment.
 */
public class WebViewManager {
    /** The page frame the base bundle serves (TemplateResourceInterceptor). */
    public static final String PAGE_FRAME_URL = "https://pages.example/page-frame.html";

    /** A page's web view as its bridge's handlers see it. */
    public interface WebViewHost extends WebViewBridge {
        /**
         * The component manager of this web view's page, the one that lays native views over it.
         */
        NativeViewManager getNativeViewManager();

        /** The activity the page shows in. */
        Activity getCurrentActivity();

        /** Sends the page's script an event with its JSON data. */
        void publish(String event, String data);
    }

    private final AppbrandApplicationImpl app;
    /**
     * Keyed by web view id; a ConcurrentHashMap, so lookups need no lock around the puts in
     * createWebView and the removes in removeWebView.
     */
    private final Map<Integer, NativeWebView> webViews = new ConcurrentHashMap<>();
    /**
     * Ids start at 1 and grow by one per web view, so the first page gets 1 and the next gets 2;
     * an id is not handed out again after removal.
     */
    private final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * Asked in list order: the template interceptor first, then the JS SDK handler.
     */
    private final List<WebResourceInterceptor> interceptors =
            Arrays.asList(new TemplateResourceInterceptor(), new JssdkWebResourceHandler());

    public WebViewManager(AppbrandApplicationImpl app) {
        this.app = app;
    }

    /**
     * A new web view in the page's container, loading the page (main thread); onLoaded (may be
     * null) runs when the web view finished loading it.
     */
    public NativeWebView createWebView(Activity activity, NativeNestWebView container, String pagePath, final Runnable onLoaded) {
        NativeWebView webView = new NativeWebView(activity, nextId.getAndIncrement(), container);
        WebViewSettings settings = new WebViewSettings(webView.getSettings());
        settings.applyDefaultSettings();
        settings.enableDomStorage();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every request the page makes, the page frame included, goes through intercept; a
                // null result lets the WebView fetch the url itself.
                return intercept(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every onPageFinished the WebView reports, not just the first.
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
        // The page's script reaches native code through this object under
        // WebBridge.INTERFACE_NAME.
        webView.addJavascriptInterface(new NativeWebViewBridge(webView), WebBridge.INTERFACE_NAME);
        AppHooks hooks = AppbrandContext.getInst().getOptionDepend().getOptionCallbacks();
        // The host may give no callbacks; then no hook runs.
        if (hooks != null) {
            hooks.onWebViewCreated(webView);
        }
        // Registered by id, in this map and in the JS bridge, before loadUrl, so the view can
        // already be found by id when its page starts calling in.
        webViews.put(webView.getWebViewId(), webView);
        app.getJsBridge().registerWebView(webView);
        // The page path becomes the fragment: for "pages/index/index" the url is the page frame
        // url followed by "#pages/index/index".
        webView.loadUrl(PAGE_FRAME_URL + "#" + pagePath);
        return webView;
    }

    /** The runtime's own resource at that url; null for any other url (the web view loads it). */
    public WebResourceResponse intercept(String url) {
        // The first interceptor whose shouldIntercept is true decides the answer, even if
        // interceptRequest gives null. A RuntimeException from one interceptor is logged and the
        // next one is asked, so a failing template interceptor still leaves the JS SDK handler a
        // chance.
        for (WebResourceInterceptor interceptor : interceptors) {
            try {
                if (interceptor.shouldIntercept(url)) {
                    return interceptor.interceptRequest(url);
                }
            } catch (RuntimeException e) {
                AppBrandLogger.e("WebViewManager", "cannot serve", url, e);
            }
        }
        // Reached when no interceptor matched or every matching one threw.
        return null;
    }

    /** Null when no page has that web view id. */
    public NativeWebView getWebView(int webViewId) {
        return webViews.get(webViewId);
    }

    /** The page is gone: its web view and components are released. */
    public void removeWebView(int webViewId) {
        // Removing first makes a second call for the same id find null and do nothing.
        // Unregistering from the JS bridge comes before release, so no answer is routed to a
        // destroyed view.
        NativeWebView webView = webViews.remove(webViewId);
        if (webView != null) {
            app.getJsBridge().unregisterWebView(webViewId);
            webView.release();
        }
    }
}
