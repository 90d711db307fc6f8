// Stand-in for the Tencent X5 browser core (TBS, com.tencent.smtt), which no registry serves: the X5 API
// runs on the system android.webkit.WebView, which is what TBS itself falls back to when its core is absent.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    /** false lets the WebView show its own alert dialog. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
