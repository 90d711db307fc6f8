/*
 * Bridge handler for the web view's insertCanvas call. It picks a fresh view id, queues the native
 * canvas insertion on the main handler and returns "" at once. Any failure therefore reaches the
 * web view later, as a fail result with code 2101.
 */
package com.bytedance.bdp;

import android.view.View;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppbrandContext;

/**
 * 插入原生Canvas
 */
public class InsertCanvasApi extends WebBridgeHandler {
    public InsertCanvasApi(WebViewManager.WebViewHost webViewHolder, String contentStr, int invokeId) {
        super(webViewHolder, contentStr, invokeId);
    }

    @Override
    public String getApiName() {
        return "insertCanvas";
    }

    @Override
    public String execute() {
        // generateViewId returns an id unique within the process that does not clash with
        // resource-defined ids, so the new canvas cannot collide with existing views.
        final int canvasId = View.generateViewId();

        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webViewHost.getNativeViewManager().addView(canvasId, "canvas", params, InsertCanvasApi.this);
                } catch (Exception e) {
                    InsertCanvasApi.this.sendToWebView(ApiCallResult.Builder.createFail("insertCanvas", ApiErrorUtil.toErrorCode(e), 2101).build().toString());
                }
            }
        });
        return "";
    }
}
