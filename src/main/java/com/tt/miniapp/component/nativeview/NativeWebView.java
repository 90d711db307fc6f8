/*
 * Joins the system web view and a layer for native components inside the page's container, and
 * gives the page's bridge handlers the web view's id, component manager and activity. Callback
 * results and events reach the page as script calls on ttJSBridge, always posted to the main
 * thread. release tears down the components before destroying the web view.
 */
package com.tt.miniapp.component.nativeview;

import android.app.Activity;
import android.view.ViewGroup;

import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapp.view.webcore.NativeNestWebView;
import com.tt.miniapp.view.webcore.NestWebView;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

/**
 * A page's web view (WebViewManager makes it): the system WebView in the page's container
 * (NativeNestWebView), with the layer of its native components over it. Answers and events go to
 * the page's script through its bridge object ("ttJSBridge.invokeHandler" with the callback id,
 * "ttJSBridge.subscribeHandler" with the event), on the main thread.
 */
public class NativeWebView extends NestWebView implements WebViewManager.WebViewHost {
    private final int webViewId;
    private final Activity activity;
    private final NativeViewManager nativeViewManager;

    public NativeWebView(Activity activity, int webViewId, NativeNestWebView container) {
        super(activity);
        this.webViewId = webViewId;
        this.activity = activity;
        // The web view is added before the component layer, so the layer is the later child and
        // draws on top of the page.
        AbsoluteLayout components = new AbsoluteLayout(activity);
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(components, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nativeViewManager = new NativeViewManager(components, this);
    }

    @Override
    public int getWebViewId() {
        return webViewId;
    }

    @Override
    public NativeViewManager getNativeViewManager() {
        return nativeViewManager;
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public void invokeCallback(int callbackId, String result) {
        // The result is passed as a quoted JS string: callback 7 with {"errMsg":"ok"} becomes
        // ttJSBridge.invokeHandler(7,"{\"errMsg\":\"ok\"}").
        evaluate("ttJSBridge.invokeHandler(" + callbackId + "," + JSONObject.quote(result) + ")");
    }

    @Override
    public void publish(String event, String data) {
        // Both the event name and the data are quoted, so the page's handler gets the data as a
        // string, not a parsed object.
        evaluate("ttJSBridge.subscribeHandler(" + JSONObject.quote(event) + "," + JSONObject.quote(data) + ")");
    }

    /** The page and its components are gone. */
    public void release() {
        // Components go first, while the web view they sit over still exists.
        nativeViewManager.release();
        destroy();
    }

    private void evaluate(final String script) {
        // Posted to the main handler so callers on any thread may answer; scripts run later, in
        // the order posted.
        AppbrandContext.mainHandler.post(() -> evaluateJavascript(script, null));
    }
}
