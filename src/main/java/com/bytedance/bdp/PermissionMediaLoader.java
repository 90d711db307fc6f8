/*
 * Answers a MediaLoader's request for microphone and camera access by asking for each Android
 * permission through PermissionHelper. A PermissionRequestListener carries the outcome of each
 * request to the responder. The activity is passed to PermissionHelper, and the listener reads it
 * back through getActivity when it makes the system request.
 */
package com.bytedance.bdp;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.he.MediaLoader;
import com.tt.miniapp.permission.PermissionHelper;

import java.util.HashSet;
import java.util.LinkedHashMap;

public class PermissionMediaLoader implements com.he.MediaLoader {

    public final Activity activity;

    public PermissionMediaLoader(Activity activity) {
        this.activity = activity;
    }

    public static Activity getActivity(PermissionMediaLoader loader) {
        return loader.activity;
    }

    @Override
    public void onRequest(boolean mic, boolean cam, FacingMode facingMode, Responder responder) {
        // When both mic and cam are true, audio is asked for first and the camera once it is
        // granted; the responder hears the one answer.
        if (mic) {
            requestPermission(PermissionHelper.PermissionType.RECORD_AUDIO, Manifest.permission.RECORD_AUDIO, !cam ? responder : granted -> {
                if (granted) {
                    requestPermission(PermissionHelper.PermissionType.CAMERA, Manifest.permission.CAMERA, responder);
                } else {
                    responder.onResponse(false);
                }
            });
        } else if (cam) {
            // This branch asks for the camera alone; if both mic and cam are false, nothing is
            // requested and the responder is not called.
            requestPermission(PermissionHelper.PermissionType.CAMERA, Manifest.permission.CAMERA, responder);
        }
    }

    public final void requestPermission(PermissionHelper.PermissionType type, String permissionName, @NonNull Responder responder) {
        // Whether the permission was already held is read before asking, so the listener and
        // PermissionCallback report an auth alert result only for a permission that was not held
        // then.
        boolean preGranted = PermissionHelper.isGranted(type.permissionId);

        HashSet<PermissionHelper.PermissionType> permissionTypes = new HashSet<>();
        permissionTypes.add(type);
        LinkedHashMap<Integer, String> changedListeners = new LinkedHashMap<>();
        PermissionRequestListener listener = new PermissionRequestListener(this, permissionName, preGranted, type, responder);

        PermissionHelper.requestPermissions(activity, null, permissionTypes, changedListeners, listener, null);
    }
}
