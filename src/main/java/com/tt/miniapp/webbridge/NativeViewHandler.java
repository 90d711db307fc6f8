/*
 * Turns a bridge call name into an action and a component type, and checks the id on the calling
 * thread. It then posts the add, update or remove to the main thread through the host's
 * NativeViewManager, passing itself so the component can answer later. execute returns an empty
 * string, so WebBridge sends nothing at once. Failures after posting go back through
 * sendToWebView.
 */
package com.tt.miniapp.webbridge;

import android.view.View;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.NativeViewManager;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * insert, update and remove of the page components that have no handler of their own (a map, a
 * text area, a video player): "insert<Type>" places a new component, "update<Type>" and
 * "remove<Type>" the one whose id the params name ("<type>Id"). The component answers once it is
 * done on the main thread; an id that names none is error 2103.
 */
public class NativeViewHandler extends WebBridgeHandler {
    /**
     * WebBridge builds insert, update and remove names from these types, but keeps any handler its
     * table already holds.
     */
    static final String[] TYPES = {"Map", "TextArea", "VideoPlayer"};

    private final String api;

    public NativeViewHandler(WebViewManager.WebViewHost webViewHost, String params, int callbackId, String api) {
        super(webViewHost, params, callbackId);
        this.api = api;
    }

    @Override
    public String getApiName() {
        return api;
    }

    @Override
    public String execute() {
        final String type;
        final int id;
        try {
            if (api.startsWith("insert")) {
                type = NativeViewManager.typeOf(api.substring("insert".length()));
                // A new component gets a fresh, unique view id rather than one taken from the
                // params.
                id = View.generateViewId();
            } else {
                // Any name that does not start with update is treated as remove.
                String name = api.startsWith("update") ? api.substring("update".length()) : api.substring("remove".length());
                type = NativeViewManager.typeOf(name);
                // A missing or non-numeric id reads as -1. For example, updateMap with params {}
                // fails with 2103.
                id = new JSONObject(params).optInt(NativeViewManager.idKeyOf(type), -1);
                if (id == -1) {
                    return ApiCallResult.Builder.createFail(api, "invalid " + NativeViewManager.idKeyOf(type), 2103).build().toString();
                }
            }
        } catch (JSONException e) {
            // Params that are not valid JSON end the call with error 2101 before anything is
            // posted.
            return ApiCallResult.Builder.createFail(api, ApiErrorUtil.toErrorCode(e), 2101).build().toString();
        }
        AppbrandContext.mainHandler.post(() -> {
            try {
                NativeViewManager views = webViewHost.getNativeViewManager();
                if (api.startsWith("insert")) {
                    views.addView(id, type, params, this);
                } else if (api.startsWith("update")) {
                    views.updateView(id, params, this);
                } else {
                    views.removeView(id, this);
                }
            } catch (Exception e) {
                sendToWebView(ApiCallResult.Builder.createFail(api, ApiErrorUtil.toErrorCode(e), 2101).build().toString());
            }
        });
        // The result is empty, so the only answers come from the component or from the failure
        // branch above.
        return "";
    }
}
