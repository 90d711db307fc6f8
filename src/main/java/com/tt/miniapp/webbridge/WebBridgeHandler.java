/*
 * Base class for bridge handlers. It keeps the host in a public field so subclasses can reach its
 * services, and it builds the standard ok answer from the subclass's api name.
 */
package com.tt.miniapp.webbridge;

import com.bytedance.bdp.BaseJsApi;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;

/**
 * A page's call through its web view's bridge (WebBridge's table), made with the page's web view,
 * the call's params and its callback id. execute() answers at once (a result that is not empty
 * goes back to the page under the callback id) or later through sendToWebView.
 */
public abstract class WebBridgeHandler extends BaseJsApi {
    public final WebViewManager.WebViewHost webViewHost;

    public WebBridgeHandler(WebViewManager.WebViewHost webViewHost, String params, int callbackId) {
        super(webViewHost, params, callbackId);
        this.webViewHost = webViewHost;
    }

    /** The call's "ok" answer. */
    public String getSuccessResult() {
        // Relies on getApiName, which each subclass supplies.
        return ApiCallResult.Builder.createOk(getApiName()).build().toString();
    }
}
