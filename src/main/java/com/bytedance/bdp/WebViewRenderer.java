package com.bytedance.bdp;

/**
 * Renders a mini-app page in a WebView (NativeViewProvider.createWebViewRenderer).
 */
public interface WebViewRenderer {
}
