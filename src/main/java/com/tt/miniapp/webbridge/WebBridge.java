/*
 * Dispatches calls from page script. A static table maps each api name to a factory. invoke looks
 * the name up, builds a handler with the page's host, params and callback id, and runs it. It
 * sends any non-empty result back through the host's invokeCallback and also returns it to the
 * script. Handlers that answer later return an empty string and reply on their own.
 */
package com.tt.miniapp.webbridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bytedance.bdp.GetScaleHandler;
import com.bytedance.bdp.IncludePointsHandler;
import com.bytedance.bdp.InsertCameraHandler;
import com.bytedance.bdp.InsertCanvasApi;
import com.bytedance.bdp.MoveToLocationHandler;
import com.bytedance.bdp.RemoveCanvasHandler;
import com.bytedance.bdp.RemoveTextAreaApi;
import com.bytedance.bdp.SnapshotReadyHandler;
import com.bytedance.bdp.StartCameraFrameApi;
import com.bytedance.bdp.StopCameraFrameApi;
import com.bytedance.bdp.SystemLogHandler;
import com.bytedance.bdp.UpdateCanvasApi;
import com.bytedance.bdp.UpdateTextAreaHandler;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapphost.AppBrandLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * A page web view's bridge, added to it as the "ttJSCore" JavaScript interface: the page's script
 * calls invoke(api, params, callbackId) and the call goes to the handler the table names for the
 * api. A result the handler gives at once goes back to the page under the callback id; an api the
 * table does not name is answered "not supported".
 */
public class WebBridge {
    public static final String INTERFACE_NAME = "ttJSCore";

    interface Factory {
        WebBridgeHandler create(WebViewManager.WebViewHost host, String params, int callbackId);
    }

    /**
     * The table is filled once in the static block and is only read after that.
     */
    static final Map<String, Factory> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("insertCanvas", InsertCanvasApi::new);
        HANDLERS.put("updateCanvas", UpdateCanvasApi::new);
        HANDLERS.put("removeCanvas", RemoveCanvasHandler::new);
        HANDLERS.put("insertCamera", InsertCameraHandler::new);
        HANDLERS.put("startCameraFrame", StartCameraFrameApi::new);
        HANDLERS.put("stopCameraFrame", StopCameraFrameApi::new);
        HANDLERS.put("getScale", GetScaleHandler::new);
        HANDLERS.put("includePoints", IncludePointsHandler::new);
        HANDLERS.put("moveToLocation", MoveToLocationHandler::new);
        HANDLERS.put("updateTextArea", UpdateTextAreaHandler::new);
        HANDLERS.put("removeTextArea", RemoveTextAreaApi::new);
        HANDLERS.put("systemLog", SystemLogHandler::new);
        HANDLERS.put("snapshotReady", SnapshotReadyHandler::new);
        // putIfAbsent keeps the dedicated handlers registered above. updateTextArea and
        // removeTextArea stay with their own handlers, while insertTextArea and all three Map and
        // VideoPlayer calls go to NativeViewHandler. Of the nine names built here, seven become
        // new entries.
        for (String type : NativeViewHandler.TYPES) {
            for (String action : new String[]{"insert", "update", "remove"}) {
                // The name is declared inside the loop, so each factory captures its own name.
                String api = action + type;
                HANDLERS.putIfAbsent(api, (host, params, callbackId) -> new NativeViewHandler(host, params, callbackId, api));
            }
        }
    }

    protected final WebViewManager.WebViewHost host;

    public WebBridge(WebViewManager.WebViewHost host) {
        this.host = host;
    }

    /** The page's call; the handler's answer when it gives one at once, else an empty string. */
    @JavascriptInterface
    public String invoke(String api, String params, int callbackId) {
        Factory factory = HANDLERS.get(api);
        if (factory == null) {
            // An unknown name is answered through the callback and is also returned.
            String result = ApiCallResult.Builder.createUnsupported(api).build().toString();
            host.invokeCallback(callbackId, result);
            return result;
        }
        String result;
        try {
            // Empty or null params become {}, so handlers always receive an object to parse.
            result = factory.create(host, TextUtils.isEmpty(params) ? "{}" : params, callbackId).execute();
        } catch (RuntimeException e) {
            AppBrandLogger.e("WebBridge", api, e);
            result = ApiCallResult.Builder.createFail(api).appendThrowable(e).build().toString();
        }
        // An empty result means the handler will answer later, so nothing is sent now.
        if (!TextUtils.isEmpty(result)) {
            host.invokeCallback(callbackId, result);
        }
        return result;
    }
}
