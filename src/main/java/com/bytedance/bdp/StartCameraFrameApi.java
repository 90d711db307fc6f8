/*
 * Handles the startCameraFrame web bridge call. After permission checks, it finds the native
 * camera view named by cameraId and starts frame delivery to this handler. execute() always
 * returns an empty string, and results are sent to the web view later as JSON. With no current
 * activity it sends code 101. PermissionHelper's onAdded path sends code 104, while onRemoved asks
 * for the Android CAMERA permission and, once granted, calls startCameraFrame.
 */
package com.bytedance.bdp;

import android.app.Activity;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.camera.Camera;
import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionHelper;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppbrandContext;

import java.util.HashSet;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class StartCameraFrameApi extends WebBridgeHandler {
    public StartCameraFrameApi(WebViewManager.WebViewHost webViewHost, String paramString, int paramInt) {
        super(webViewHost, paramString, paramInt);
    }

    @Override
    public String execute() {
        AppbrandContext inst = AppbrandContext.getInst();
        Activity activity = inst.getCurrentActivity();
        String errorJson;
        if (activity == null) {
            // Code 101 with no current activity; no permission request is made.
            errorJson = AppBrandUtils.buildResultJson("startCameraFrame", "activity is null", 101);
            sendToWebView(errorJson);
            return "";
        }
        HashSet<PermissionHelper.PermissionType> permissionSet = new HashSet<>();
        permissionSet.add(PermissionHelper.PermissionType.CAMERA);
        // Asks only for the CAMERA type with an empty map; the listener decides between the deny
        // and continue paths.
        PermissionHelper.requestPermissions(activity, "startCameraFrame", permissionSet, new LinkedHashMap<>(), new IndexedStringMapListener() {
            @Override
            public void onAdded(LinkedHashMap<Integer, String> permissionList) {
                StartCameraFrameApi startCameraFrameApi = StartCameraFrameApi.this;
                // Reports an auth deny result with code 104 and stops there.
                startCameraFrameApi.sendToWebView(AppBrandUtils.buildResultJson("insertCamera", "auth deny", 104));
            }

            @Override
            public void onRemoved(LinkedHashMap<Integer, String> permissionList) {
                String CAMERA = "android.permission.CAMERA";

                HashSet<String> camera = new HashSet<>();
                camera.add(CAMERA);
                // Second stage: the Android runtime CAMERA permission. Denial sends code 104 with
                // "system auth deny".
                PermissionManager.getInstance().requestSystemPermissions(activity, camera, new PermissionCallbackBase() {
                    @Override
                    public void onDenied(String s) {
                        StartCameraFrameApi.this.sendToWebView(AppBrandUtils.buildResultJson("startCameraFrame", "system auth deny", 104));
                    }

                    @Override
                    public void onGranted() {
                        StartCameraFrameApi.startCameraFrame(StartCameraFrameApi.this);
                    }
                });
            }
        }, null);

        return "";
    }

    public static void startCameraFrame(StartCameraFrameApi startCameraFrameApi) {
        try {
            // A missing or non-numeric cameraId yields -1 and is reported as code 102 without
            // touching any view.
            JSONObject jsonObject = new JSONObject(startCameraFrameApi.params);
            int nativeId = jsonObject.optInt("cameraId", -1);
            if (nativeId == -1) {
                String errorJson = AppBrandUtils.buildResultJson("startCameraFrame", "invalid camera id", 102);
                startCameraFrameApi.sendToWebView(errorJson);
            } else {
                // The view registered under nativeId is cast to Camera and told to start frames
                // for this handler.
                Camera camera = (Camera) startCameraFrameApi.webViewHost.getNativeViewManager().getView(nativeId);
                camera.startFrame(startCameraFrameApi);
            }
        } catch (Exception e) {
            // Any exception from parsing the params or from the lookup and cast of the view is
            // reported as code 2101 through buildErrorJson.
            String errorJson = AppBrandUtils.buildErrorJson("startCameraFrame", e, 2101);
            startCameraFrameApi.sendToWebView(errorJson);
        }

    }

    @Override
    public String getApiName() {
        return "startCameraFrame";
    }
}
