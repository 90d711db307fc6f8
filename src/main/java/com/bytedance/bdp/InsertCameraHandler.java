/*
 * Handles the insertCamera web bridge call by checking camera permission in two stages before
 * inserting a camera view. PermissionHelper is asked first: its onAdded path reports an auth
 * denial, while onRemoved goes on to request the Android system CAMERA permission. Only after that
 * grant is a CameraInsertTask with a newly generated view id posted to the main handler. Failures
 * go back to the web view as result JSON, with code 101 for a missing activity and 104 for either
 * denial. execute returns an empty string because results arrive asynchronously.
 */
package com.bytedance.bdp;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionHelper;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppbrandContext;

import java.util.HashSet;
import java.util.LinkedHashMap;

public class InsertCameraHandler extends WebBridgeHandler {

    public InsertCameraHandler(WebViewManager.WebViewHost webViewHost, String args,
                               int callbackId) {
        super(webViewHost, args, callbackId);
    }

    /**
     * Static accessors let code outside this class read the handler's argument string and web view
     * host.
     */
    public static String getArgs(InsertCameraHandler handler) {
        return handler.params;
    }

    public static WebViewManager.WebViewHost getWebViewHost(InsertCameraHandler handler) {
        return handler.webViewHost;
    }

    @Override
    public String getApiName() {
        return "insertCamera";
    }

    @Override
    public String execute() {
        final Activity activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity == null) {
            // Without an activity no permission request can be made, so the call fails at once
            // with code 101.
            sendToWebView(AppBrandUtils.buildResultJson("insertCamera", "activity is null", 101));
            return "";
        }

        HashSet<PermissionHelper.PermissionType> needRequestPermissions = new HashSet<>();
        needRequestPermissions.add(PermissionHelper.PermissionType.CAMERA);

        PermissionHelper.requestPermissions(activity, "insertCamera", needRequestPermissions, new LinkedHashMap<Integer, String>(), new IndexedStringMapListener() {
            @Override
            public void onAdded(LinkedHashMap<Integer, String> noAuthSet) {
                sendToWebView(AppBrandUtils.buildResultJson("insertCamera", "auth deny", 104));
            }

            @Override
            public void onRemoved(LinkedHashMap<Integer, String> map) {
                final HashSet<String> deniedPersistentPermissions = new HashSet<>();
                deniedPersistentPermissions.add(Manifest.permission.CAMERA);
                PermissionManager.getInstance().requestSystemPermissions(activity, deniedPersistentPermissions, new PermissionCallbackBase() {
                    @Override
                    public void onGranted() {
                        // Each successful grant gets a fresh view id, and the insert work is
                        // posted to the main handler rather than run inside the permission
                        // callback.
                        final int viewId = View.generateViewId();
                        AppbrandContext.mainHandler.post(new CameraInsertTask(InsertCameraHandler.this, viewId));
                    }

                    @Override
                    public void onDenied(String message) {
                        sendToWebView(AppBrandUtils.buildResultJson("insertCamera", "system auth deny", 104));
                    }
                });
            }
        }, null);

        return "";
    }
}
