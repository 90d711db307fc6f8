// Stand-in for the Tencent X5 browser core (TBS, com.tencent.smtt), which no registry serves: the X5 API
// runs on the system android.webkit.WebView, which is what TBS itself falls back to when its core is absent.
package com.tencent.smtt.sdk;

/**
 * Passes each setting to the system WebView's settings. The HTML5 app cache and plugins are gone from
 * the system WebView (app cache since API 33), so those settings are only kept here.
 */
public class WebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING }

    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings s;
    public boolean appCacheEnabled;
    public long appCacheMaxSize;
    public String appCachePath;
    public PluginState pluginState = PluginState.OFF;

    WebSettings(android.webkit.WebSettings settings) {
        this.s = settings;
    }

    public void setAllowFileAccess(boolean allow) { s.setAllowFileAccess(allow); }
    public void setSupportZoom(boolean support) { s.setSupportZoom(support); }
    public void setBuiltInZoomControls(boolean enabled) { s.setBuiltInZoomControls(enabled); }
    public void setUseWideViewPort(boolean use) { s.setUseWideViewPort(use); }
    public void setSupportMultipleWindows(boolean support) { s.setSupportMultipleWindows(support); }
    public void setDomStorageEnabled(boolean enabled) { s.setDomStorageEnabled(enabled); }
    public void setJavaScriptEnabled(boolean enabled) { s.setJavaScriptEnabled(enabled); }
    public void setGeolocationEnabled(boolean enabled) { s.setGeolocationEnabled(enabled); }
    @SuppressWarnings("deprecation")
    public void setDatabasePath(String path) { s.setDatabasePath(path); }
    @SuppressWarnings("deprecation")
    public void setGeolocationDatabasePath(String path) { s.setGeolocationDatabasePath(path); }
    public void setAppCacheEnabled(boolean enabled) { appCacheEnabled = enabled; }
    public void setAppCacheMaxSize(long size) { appCacheMaxSize = size; }
    public void setAppCachePath(String path) { appCachePath = path; }
    public void setPluginState(PluginState state) { pluginState = state; }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }
}
