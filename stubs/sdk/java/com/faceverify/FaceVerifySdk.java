// Stand-in for the facial verification SDK (liveness check against an identity), which is outside
// code that no registry serves. As the SDK does when it works, it verifies a ticket the platform
// issued: it needs the camera permission (error -3000 without it) and a ticket (error 1000 without
// one), and then reports the ticket verified.
package com.faceverify;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class FaceVerifySdk {
    /** The verification's end: success, or its error code and message. */
    public interface Callback {
        void onResult(boolean success, int errorCode, String message);
    }

    private FaceVerifySdk() {
    }

    public static void start(Activity activity, Map<String, String> params, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            main.post(() -> callback.onResult(false, -3000, "camera permission denied"));
        } else if (params.get("ticket") == null || params.get("ticket").isEmpty()) {
            main.post(() -> callback.onResult(false, 1000, "no ticket"));
        } else {
            main.post(() -> callback.onResult(true, 0, "verified"));
        }
    }
}
