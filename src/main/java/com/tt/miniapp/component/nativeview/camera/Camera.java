/*
 * Runs the device camera as a page component. The first update opens the camera chosen by
 * "devicePosition" and starts its preview in a SurfaceView; when that fails, the page gets
 * "onCameraError". startFrame sets a preview callback that publishes each frame while framesOn is
 * true, stopCameraFrame clears it, and release stops and frees the camera. device is null whenever
 * no camera is open, and every method checks it.
 */
package com.tt.miniapp.component.nativeview.camera;

import android.content.Context;
import android.util.Base64;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.NativeComponent;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * A page's camera component: the device's camera ("devicePosition" "front" or "back") previewing
 * in the component. While frames are on (startFrame), each preview frame goes to the page as
 * "onCameraFrame" ({cameraId, width, height, data: the NV21 bytes in base64}).
 */
public class Camera extends FrameLayout implements NativeComponent {
    private final int cameraId;
    private final WebViewManager.WebViewHost host;
    private final SurfaceView preview;
    private android.hardware.Camera device;
    private boolean framesOn;

    public Camera(Context context, int cameraId, WebViewManager.WebViewHost host) {
        super(context);
        this.cameraId = cameraId;
        this.host = host;
        preview = new SurfaceView(context);
        addView(preview);
    }

    @Override
    public void update(JSONObject params) {
        // Only an update with no camera open opens one, so a later "devicePosition" change is
        // ignored while the camera stays open.
        if (device != null) {
            return;
        }
        // Anything but "front", a missing key included, picks the back camera.
        int facing = "front".equals(params.optString("devicePosition"))
                ? android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT : android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        try {
            device = android.hardware.Camera.open(indexOf(facing));
            device.setPreviewDisplay(preview.getHolder());
            device.startPreview();
        } catch (IOException | RuntimeException e) {
            AppBrandLogger.e("Camera", "camera not opened", e);
            if (device != null) {
                device.release();
                device = null;
            }
            host.publish("onCameraError", "{\"cameraId\":" + cameraId + "}");
        }
    }

    /** Frames go to the page from now on; the call is answered "ok", or fails while no camera is open. */
    public void startFrame(WebBridgeHandler handler) {
        if (device == null) {
            // Fails with code 2102 while no camera is open, and frames stay off.
            handler.sendToWebView(ApiCallResult.Builder.createFail(handler.getApiName(), "camera is not open", 2102).build().toString());
            return;
        }
        framesOn = true;
        // Each start sets the callback afresh.
        device.setPreviewCallback((data, camera) -> onFrame(data, camera));
        handler.sendToWebView(ApiCallResult.Builder.createOk(handler.getApiName()).build().toString());
    }

    public void stopCameraFrame(WebBridgeHandler handler) {
        // Answered "ok" even when no camera is open.
        framesOn = false;
        if (device != null) {
            device.setPreviewCallback(null);
        }
        handler.sendToWebView(ApiCallResult.Builder.createOk(handler.getApiName()).build().toString());
    }

    @Override
    public void release() {
        // Frames stop and the callback is cleared before the preview stops and the camera is
        // freed, and device goes back to null.
        framesOn = false;
        if (device != null) {
            device.setPreviewCallback(null);
            device.stopPreview();
            device.release();
            device = null;
        }
    }

    private void onFrame(byte[] data, android.hardware.Camera camera) {
        // Frames that arrive after stop or release, or with no data, are dropped.
        if (!framesOn || data == null) {
            return;
        }
        // A null preview size is reported as width and height 0.
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            host.publish("onCameraFrame", new JSONObject().put("cameraId", cameraId)
                    .put("width", size == null ? 0 : size.width).put("height", size == null ? 0 : size.height)
                    .put("data", Base64.encodeToString(data, Base64.NO_WRAP)).toString());
        } catch (JSONException ignored) {
            // Numbers and a string under string keys: nothing to refuse.
        }
    }

    /**
     * Returns the first camera with the asked facing, else index 0. On a device with only a back
     * camera, asking for "front" opens camera 0; with no cameras at all the open throws and the
     * page gets onCameraError.
     */
    private static int indexOf(int facing) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }
}
