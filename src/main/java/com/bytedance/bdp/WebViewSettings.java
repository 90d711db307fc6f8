/*
 * Applies groups of options to one WebSettings object. Later calls override earlier ones, so
 * applyDefaultSettings turns off zoom that enableZoom turned on and replaces any user agent that
 * appendUserAgent extended.
 */
package com.bytedance.bdp;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;

public class WebViewSettings {

  public WebSettings webSettings;

  public WebViewSettings(WebSettings settings) {
    this.webSettings = settings;
  }

  public void enableZoom() {
    webSettings.setSupportZoom(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setUseWideViewPort(true);
  }

  public void appendUserAgent(String userAgent) {
    String originUserAgent = webSettings.getUserAgentString();
    // "UA" and "Foo" give "UA; Foo"; each call adds another segment.
    originUserAgent = originUserAgent + "; " + userAgent;
    webSettings.setUserAgentString(originUserAgent);
  }

  @SuppressLint("NewApi")
  public void applyDefaultSettings() {
    webSettings.setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      webSettings.setDisplayZoomControls(false);
      webSettings.setAllowContentAccess(true);
    }

    webSettings.setSupportZoom(false);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setUserAgentString(com.tt.miniapp.util.UserAgentUtil.getUserAgent());
    webSettings.setSavePassword(false);
    webSettings.setPluginState(WebSettings.PluginState.ON);
    webSettings.setAppCacheEnabled(false);
    // -1 is LOAD_DEFAULT, the normal cache policy.
    webSettings.setCacheMode(-1);
    webSettings.setGeolocationEnabled(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setDatabaseEnabled(true);
    // File URLs may not read other file URLs or other origins.
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setDefaultTextEncodingName("utf-8");
    // Fixes text at 100 percent, ignoring the system font scale.
    webSettings.setTextZoom(100);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Compatibility mode lets some insecure subresources load on secure pages.
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

  }

  public void enableDomStorage() {
    webSettings.setDomStorageEnabled(true);
  }
}
