/*
 * A single WebView screen that loads the url extra with JavaScript on. The header's back button
 * closes it at once, while the system back first steps through the page history.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welsazo.niu.R;

/**
 * Shows the page given in the "url" extra, such as the user agreement and privacy policy.
 * Back walks the page history before it closes the screen.
 */
public class WebActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed together with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
