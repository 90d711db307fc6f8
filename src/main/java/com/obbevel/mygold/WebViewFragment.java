/*
 * Wraps one WebView in a fragment. onCreateView builds the WebView as the fragment's whole view,
 * and setup() turns on JavaScript and DOM storage, exposes a JavaScriptInterface object and routes
 * title and progress callbacks to the host's listeners. The remaining methods forward navigation
 * straight to the WebView. All of them read the webView field, which is null until onCreateView
 * has run.
 */
package com.obbevel.mygold;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

/**
 * Fragment holding one WebView, placed by layouts as R.id.webviewFragment. The host calls setup()
 * once after setContentView, then loadUrl(); page title and load progress are passed on to the
 * listeners the host sets.
 */
public class WebViewFragment extends Fragment {

    public interface OnProgressChanged {
        void loadProgressUpdated(int progress);
    }

    /**
     * Object the pages reach as window.android.
     */
    public class JavaScriptInterface {
    }

    /**
     * Created fresh by every onCreateView call and destroyed in onDestroyView.
     */
    public WebView webView;
    /**
     * Listeners are read when each callback fires, not when setup() runs, so a listener set after
     * setup() still gets events; while one is null its events are dropped.
     */
    public Consumer<String> onTitleChanged;
    public OnProgressChanged onProgressChanged;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the inflater's context; container is ignored and no layout file is inflated.
        webView = new WebView(inflater.getContext());
        return webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void setup() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Registered before any loadUrl call, so the first page loaded already finds the object as
        // window.android.
        webView.addJavascriptInterface(new JavaScriptInterface(), "android");
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (onTitleChanged != null)
                    onTitleChanged.accept(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (onProgressChanged != null)
                    onProgressChanged.loadProgressUpdated(newProgress);
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void setOnTitleChanged(Consumer<String> onTitleChanged) {
        this.onTitleChanged = onTitleChanged;
    }

    public void setOnProgressChanged(OnProgressChanged onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base class tears the view down.
        webView.destroy();
        super.onDestroyView();
    }
}
