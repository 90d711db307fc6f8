/*
 * Keeps one lazily built object per permission kind, and routes Android runtime-permission
 * requests through a single pending callback. requestSystemPermissions cuts the set down to what
 * is not yet granted, parks the callback and asks the activity with REQUEST_CODE. The host
 * activity then forwards the answer to onRequestPermissionsResult, which takes the parked callback
 * out under the same lock and reports one outcome. Only one request is outstanding at a time. A
 * separate one-shot uri listener is set by setUriListener and cleared by dispatchUriResult.
 */
package com.tt.miniapp.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tt.miniapp.AppbrandApplicationImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The running app's permissions: one object per kind (e.g. FileAccessPermission), made on first
 * use, and its requests for Android permissions, answered through the host activity's
 * onRequestPermissionsResult.
 */
public class PermissionManager {
    /** The request code of the Android permission requests; results with other codes are not ours. */
    public static final int REQUEST_CODE = 0x7A;

    /**
     * Keyed by the kind's Class. computeIfAbsent builds each kind at most once, even when threads
     * race, so every caller of getPermission shares one instance.
     */
    private final Map<Class<?>, Object> permissions = new ConcurrentHashMap<>();
    /**
     * The callback of the request awaiting the user's answer. It is guarded by this object's lock,
     * set by requestSystemPermissions and taken by onRequestPermissionsResult.
     */
    private PermissionCallbackBase pending;
    /**
     * Volatile so dispatchUriResult, running on another thread, sees the latest listener.
     */
    private volatile UriListener uriListener;

    /** Hears the uri a permission-guarded pick hands on; null when its permission was refused. */
    public interface UriListener {
        void onUri(Uri uri);
    }

    /** The running app's permissions (AppbrandApplicationImpl.getPermissionManager). */
    public static PermissionManager getInstance() {
        return AppbrandApplicationImpl.getInstance().getPermissionManager();
    }

    /** The kind must have a public no-argument constructor. */
    public <T> T getPermission(Class<T> type) {
        // A failing constructor surfaces as IllegalArgumentException; computeIfAbsent then stores
        // nothing, so the next call tries again.
        return type.cast(permissions.computeIfAbsent(type, kind -> {
            try {
                return kind.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no permission of kind " + kind, e);
            }
        }));
    }

    /**
     * Asks Android for the permissions the app lacks; the callback hears at once when it has them
     * all, else once the user answered. A request still waiting for its answer is answered denied.
     */
    public synchronized void requestSystemPermissions(Activity activity, Set<String> permissions, PermissionCallbackBase callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // The earlier callback is told it was denied, with the first still-missing permission of
        // this new request, and is dropped, so it never hears the system's answer.
        if (pending != null) {
            pending.onDenied(missing.get(0));
        }
        pending = callback;
        // The answer arrives later in the activity; nothing here checks its request code, so
        // whoever calls onRequestPermissionsResult must filter on REQUEST_CODE.
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** The listener for the next uri result, replacing one still waiting. */
    public void setUriListener(UriListener listener) {
        uriListener = listener;
    }

    /** Hands the uri (null when refused) to the listener waiting for it, once. */
    public static void dispatchUriResult(PermissionManager manager, Uri uri) {
        UriListener listener = manager.uriListener;
        // Cleared before the call, so each uri reaches at most one listener, and a listener set
        // from inside onUri waits for the next result.
        manager.uriListener = null;
        if (listener != null) {
            listener.onUri(uri);
        }
    }

    /** The user's answer to the pending request: granted when every permission was. */
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        PermissionCallbackBase callback;
        synchronized (this) {
            // Taken and cleared under the lock but called outside it, so a callback that starts a
            // new request does not deadlock and is not itself answered denied.
            callback = pending;
            pending = null;
        }
        if (callback == null) {
            return;
        }
        // Android reports empty arrays when the request was cancelled; that counts as denied, with
        // a null permission.
        if (permissions.length == 0) {
            callback.onDenied(null);
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // The first refused permission, or one with no matching result, decides the outcome:
            // e.g. permissions [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] give
            // onDenied(RECORD_AUDIO).
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(permissions[i]);
                return;
            }
        }
        callback.onGranted();
    }
}
