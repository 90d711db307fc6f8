/*
 * A plain WebView subclass that adds no behaviour; only its type sets it apart.
 */
package com.tt.miniapp.view.webcore;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView a mini app's pages are shown in (AppHooks.createWebView).
 */
public class NestWebView extends WebView {
    public NestWebView(Context context) {
        super(context);
    }
}
