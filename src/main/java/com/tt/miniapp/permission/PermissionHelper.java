package com.tt.miniapp.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.bdp.IndexedStringMapListener;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * What the user allowed the running app to use (its own grants, kept per app id), and asking
 * for what it has not been allowed yet.
 */
public final class PermissionHelper {
    private static final String PREFS = "tma_permission_";

    /** The kinds of permission an app asks the user for, with their ids and display names. */
    public enum PermissionType {
        LOCATION(12, "location", R.string.microapp_m_acquire_geo_info),
        RECORD_AUDIO(13, "record", R.string.microapp_m_acquire_microphone),
        CAMERA(14, "camera", R.string.microapp_m_acquire_camera);

        public final int permissionId;
        public final String name;
        public final int nameId;

        PermissionType(int permissionId, String name, int nameId) {
            this.permissionId = permissionId;
            this.name = name;
            this.nameId = nameId;
        }

        /** Null for an unknown id. */
        public static PermissionType fromValue(int permissionId) {
            return typeOf(permissionId);
        }
    }

    private PermissionHelper() {
    }

    /** The name events report the permission under; its id as text for an unknown one. */
    public static String getPermissionName(int permissionId) {
        PermissionType type = typeOf(permissionId);
        return type == null ? String.valueOf(permissionId) : type.name;
    }

    public static boolean isGranted(int permissionId) {
        return getPermissionState(permissionId, false);
    }

    /** The user's answer for the running app; defaultValue while the user has not answered. */
    public static boolean getPermissionState(int permissionId, boolean defaultValue) {
        return prefs().getBoolean(String.valueOf(permissionId), defaultValue);
    }

    public static void setPermission(int permissionId, boolean granted) {
        prefs().edit().putBoolean(String.valueOf(permissionId), granted).apply();
    }

    /**
     * Asks the user for the permissions the app has no answer for yet, one dialog for all of them.
     * The listener hears onRemoved with the granted ones (their id and name) when every permission
     * is granted, else onAdded with the denied ones. A permission denied before stays denied
     * without asking again.
     */
    public static void requestPermissions(Activity activity, String apiName, Set<PermissionType> types,
                                          final LinkedHashMap<Integer, String> result, final IndexedStringMapListener listener,
                                          String reason) {
        final LinkedHashMap<Integer, String> denied = new LinkedHashMap<>();
        final List<PermissionType> unanswered = new ArrayList<>();
        SharedPreferences prefs = prefs();
        for (PermissionType type : types) {
            String key = String.valueOf(type.permissionId);
            if (!prefs.contains(key)) {
                unanswered.add(type);
            } else if (!prefs.getBoolean(key, false)) {
                denied.put(type.permissionId, type.name);
            }
            result.put(type.permissionId, type.name);
        }
        if (!denied.isEmpty()) {
            listener.onAdded(denied);
            return;
        }
        if (unanswered.isEmpty()) {
            listener.onRemoved(result);
            return;
        }
        StringBuilder message = new StringBuilder();
        for (PermissionType type : unanswered) {
            if (message.length() > 0) message.append('\n');
            message.append(activity.getString(type.nameId));
        }
        if (!TextUtils.isEmpty(reason)) {
            message.append('\n').append(reason);
        }
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        final boolean[] answered = new boolean[1];
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.microapp_m_miniapp_request_your_permission,
                        appInfo == null || appInfo.appName == null ? "" : appInfo.appName))
                .setMessage(message)
                .setPositiveButton(R.string.microapp_m_brand_permission_ok, (dialog, which) -> {
                    answered[0] = true;
                    for (PermissionType type : unanswered) setPermission(type.permissionId, true);
                    listener.onRemoved(result);
                })
                .setNegativeButton(R.string.microapp_m_permission_cancel, null)
                .setOnDismissListener(dialog -> {
                    if (answered[0]) return;
                    answered[0] = true;
                    for (PermissionType type : unanswered) {
                        setPermission(type.permissionId, false);
                        denied.put(type.permissionId, type.name);
                    }
                    listener.onAdded(denied);
                })
                .show();
    }

    private static PermissionType typeOf(int permissionId) {
        for (PermissionType type : PermissionType.values()) {
            if (type.permissionId == permissionId) return type;
        }
        return null;
    }

    private static SharedPreferences prefs() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        String appId = appInfo == null ? "" : appInfo.appId;
        return AppbrandContext.getInst().getApplicationContext().getSharedPreferences(PREFS + appId, Context.MODE_PRIVATE);
    }
}
