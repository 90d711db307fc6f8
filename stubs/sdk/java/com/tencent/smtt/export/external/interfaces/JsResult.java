// Stand-in for the Tencent X5 browser core (TBS, com.tencent.smtt), which no registry serves: the X5 API
// runs on the system android.webkit.WebView, which is what TBS itself falls back to when its core is absent.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
