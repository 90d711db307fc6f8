/*
 * Handles the stopCameraFrame web bridge call by looking up the native camera view by cameraId and
 * telling it to stop frames, passing this handler along. It returns an empty string on success.
 */
package com.bytedance.bdp;

import com.tt.miniapp.WebViewManager.WebViewHost;
import com.tt.miniapp.component.nativeview.camera.Camera;
import com.tt.miniapp.webbridge.WebBridgeHandler;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import org.json.JSONObject;

public class StopCameraFrameApi extends WebBridgeHandler {
    public StopCameraFrameApi(WebViewHost manager, String contentData, int callBackId) {
        super(manager, contentData, callBackId);
    }

    @Override
    public String getApiName() {
        return "stopCameraFrame";
    }

    @Override
    public String execute() {
        try {
            JSONObject jsonObject = new JSONObject(this.params);
            // -1 marks a missing id and yields error code 102; any exception, including a failed
            // cast when the id maps to another view type, yields error code 2101.
            int cameraId = jsonObject.optInt("cameraId", -1);
            if (cameraId == -1) {
                return AppBrandUtils.buildResultJson("stopCameraFrame", "invalid camera id", 102);
            }

            Camera camera = (Camera) this.webViewHost.getNativeViewManager().getView(cameraId);
            camera.stopCameraFrame(this);

            return "";
        } catch (Exception ex) {
            return AppBrandUtils.buildErrorJson("stopCameraFrame", ex, 2101);
        }
    }
}
