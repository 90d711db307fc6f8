// Stand-in for the iBookStar/Yuemeng novel SDK (com.iBookStar), which no registry serves: the SDK's
// WebView that opens its H5 book store for the configured app and user.
package com.iBookStar.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YmWebView extends WebView {
    public YmWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public YmWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void openBookStore() {
        loadUrl(Uri.parse(YmConfig.storeUrl).buildUpon()
                .appendQueryParameter("appid", YmConfig.appId)
                .appendQueryParameter("userid", YmConfig.outUserId)
                .build().toString());
    }

    public void refresh() {
        reload();
    }
}
