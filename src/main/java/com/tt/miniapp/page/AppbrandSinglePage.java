/*
 * A page view that keeps its title bar, the drag layout it lives in, and its web view. release
 * hands the web view's id to the WebViewManager service and drops the reference.
 */
package com.tt.miniapp.page;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.bdp.PageView;
import com.bytedance.bdp.TitleBar;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.base.ui.viewwindow.ViewWindowDragRightLayout;
import com.tt.miniapp.component.nativeview.NativeWebView;

/**
 * One page of the app: its title bar and content (its web view, once it has one), in the layout
 * that drags it away.
 */
public class AppbrandSinglePage extends FrameLayout implements PageView {
    private final TitleBar titleBar;
    private final ViewWindowDragRightLayout host;
    private NativeWebView webView;

    public AppbrandSinglePage(Context context, TitleBar titleBar, ViewWindowDragRightLayout host) {
        super(context);
        this.titleBar = titleBar;
        this.host = host;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public ViewWindowDragRightLayout getHost() {
        return host;
    }

    public void setWebView(NativeWebView webView) {
        this.webView = webView;
    }

    /** Null before the page has its web view. */
    public NativeWebView getWebView() {
        return webView;
    }

    @Override
    public void release() {
        // The null check and the reset mean a second release, or a release before any web view was
        // set, does nothing.
        if (webView != null) {
            // The manager is told by id, so the page must still hold the view to know which id to
            // remove.
            AppbrandApplicationImpl.getInstance().getService(WebViewManager.class).removeWebView(webView.getWebViewId());
            webView = null;
        }
    }
}
