/*
 * Stores the user's yes or no answers per app in a SharedPreferences file keyed by permission id,
 * and drives the request flow over them. requestPermissions sorts the asked types into denied,
 * unanswered and granted, answers at once when it can, and otherwise shows one dialog. The
 * dialog's result is stored before the caller's listener hears it. PermissionType ties each id to
 * its event name, display string and any Android permissions it also needs.
 */
package com.tt.miniapp.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.bdp.IndexedStringMapListener;
import com.bytedance.bdp.appbase.PermissionParamEntity;
import com.bytedance.bdp.appbase.base.permission.PermissionDialogDepend;
import com.bytedance.bdp.appbase.base.permission.PermissionResultCallback;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.happy.IHappyService;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * What the user allowed the running app to use (its own grants, kept per app id), and asking
 * for what it has not been allowed yet.
 */
public final class PermissionHelper {
    /**
     * Prefix of the preferences file name; the app id is appended, so each app keeps its own
     * answers.
     */
    private static final String PREFS = "tma_permission_";

    /** The kinds of permission an app asks the user for, with their ids and display names. */
    public enum PermissionType {
        USER_INFO(11, "user_info", R.string.microapp_m_acquire_public_info),
        LOCATION(12, "location", R.string.microapp_m_acquire_geo_info, Manifest.permission.ACCESS_FINE_LOCATION),
        RECORD_AUDIO(13, "record", R.string.microapp_m_acquire_microphone, Manifest.permission.RECORD_AUDIO),
        CAMERA(14, "camera", R.string.microapp_m_acquire_camera, Manifest.permission.CAMERA),
        ALBUM(17, "photo", R.string.microapp_m_acquire_album, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        public final int permissionId;
        public final String name;
        public final int nameId;
        /** The Android permissions it needs too; null for none. */
        public final String[] sysPermissions;

        PermissionType(int permissionId, String name, int nameId, String... sysPermissions) {
            this.permissionId = permissionId;
            this.name = name;
            this.nameId = nameId;
            // An empty varargs array becomes null, so callers must test sysPermissions for null
            // rather than length; USER_INFO gets null, and ALBUM gets two entries.
            this.sysPermissions = sysPermissions.length == 0 ? null : sysPermissions;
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
        // For example, 12 gives "location", and an unknown id such as 99 gives "99".
        return type == null ? String.valueOf(permissionId) : type.name;
    }

    public static boolean isGranted(int permissionId) {
        // A permission the user never answered counts as not granted.
        return getPermissionState(permissionId, false);
    }

    /** The user's answer for the running app; defaultValue while the user has not answered. */
    public static boolean getPermissionState(int permissionId, boolean defaultValue) {
        // Keys are the numeric id as text, for example "14" for CAMERA.
        return prefs().getBoolean(String.valueOf(permissionId), defaultValue);
    }

    public static void setPermission(int permissionId, boolean granted) {
        // apply writes to disk asynchronously, while later reads through the same preferences see
        // the value at once.
        prefs().edit().putBoolean(String.valueOf(permissionId), granted).apply();
    }

    /**
     * Asks the user for the permissions the app has no answer for yet, one dialog for all of them:
     * the host's (its PermissionDialogDepend, when it has a dialog service) or the runtime's own
     * (the option depend's PermissionDialogHost). The listener hears onRemoved with the granted ones
     * (their id and name) when every permission is granted, else onAdded with the denied ones. The
     * answers are kept: a permission denied before stays denied without asking again.
     */
    public static void requestPermissions(Activity activity, String apiName, Set<PermissionType> types,
                                          LinkedHashMap<Integer, String> permissionMap, final IndexedStringMapListener listener,
                                          HashMap<String, String> extra) {
        // When the caller passes a map, it is filled in place and handed back on success. Every
        // asked type is added to it, whatever its state.
        final LinkedHashMap<Integer, String> result = permissionMap == null ? new LinkedHashMap<Integer, String>() : permissionMap;
        // All extra values, joined by newlines, form one reason that is shown for every unanswered
        // permission; with no extra there is no reason.
        String reason = extra == null ? null : TextUtils.join("\n", extra.values());
        final LinkedHashMap<Integer, String> denied = new LinkedHashMap<>();
        final LinkedHashMap<Integer, String> unanswered = new LinkedHashMap<>();
        SharedPreferences prefs = prefs();
        for (PermissionType type : types) {
            String key = String.valueOf(type.permissionId);
            // contains tells "never asked" apart from "asked and refused"; a stored false goes to
            // denied.
            if (!prefs.contains(key)) {
                unanswered.put(type.permissionId, type.name);
            } else if (!prefs.getBoolean(key, false)) {
                denied.put(type.permissionId, type.name);
            }
            result.put(type.permissionId, type.name);
        }
        // Any earlier refusal ends the request with only the refused types, even if others were
        // never asked, and no dialog is shown.
        if (!denied.isEmpty()) {
            listener.onAdded(denied);
            return;
        }
        // When every type is stored as granted, the listener gets the full map without a dialog.
        if (unanswered.isEmpty()) {
            listener.onRemoved(result);
            return;
        }
        // For example, extra {a: "Needs map"} with LOCATION and CAMERA unanswered gives {location:
        // "Needs map", camera: "Needs map"}.
        HashMap<String, String> reasons = new HashMap<>();
        if (!TextUtils.isEmpty(reason)) {
            for (String name : unanswered.values()) {
                reasons.put(name, reason);
            }
        }
        IndexedStringMapListener answers = new IndexedStringMapListener() {
            @Override
            public void onAdded(LinkedHashMap<Integer, String> refused) {
                // Stores every unanswered id: false if the dialog refused it, true otherwise, so a
                // partial refusal still records the grants. The listener gets only the refused
                // map.
                for (Integer id : unanswered.keySet()) {
                    setPermission(id, !refused.containsKey(id));
                }
                listener.onAdded(refused);
            }

            @Override
            public void onRemoved(LinkedHashMap<Integer, String> granted) {
                // A full grant stores true for each asked id and answers with the complete result
                // map rather than the dialog's own map.
                for (Integer id : unanswered.keySet()) {
                    setPermission(id, true);
                }
                listener.onRemoved(result);
            }
        };
        Dialog dialog = createDialog(activity, unanswered, answers, reasons);
        // With no dialog available, the unanswered types are reported as refused and nothing is
        // stored, so the next request asks again.
        if (dialog == null) {
            AppBrandLogger.w("PermissionHelper", "no permission dialog for", apiName);
            listener.onAdded(unanswered);
            return;
        }
        dialog.show();
    }

    private static Dialog createDialog(Activity activity, LinkedHashMap<Integer, String> permissions,
                                       final IndexedStringMapListener answers, HashMap<String, String> reasons) {
        // The host's dialog is used only when both its PermissionDialogDepend and an IHappyService
        // are registered. If the host returns no dialog, the route depend is asked instead.
        PermissionDialogDepend hostDepend = BdpAppManager.getInst().getService(PermissionDialogDepend.class);
        if (hostDepend != null && BdpAppManager.getInst().getService(IHappyService.class) != null) {
            Dialog dialog = hostDepend.getPermissionDialog(new PermissionParamEntity(new PermissionParamEntity.Options(null)),
                    activity, permissions.keySet(), permissions, new PermissionResultCallback() {
                        @Override
                        public void onGranted(LinkedHashMap<Integer, String> granted) {
                            answers.onRemoved(granted);
                        }

                        @Override
                        public void onDenied(LinkedHashMap<Integer, String> refused) {
                            answers.onAdded(refused);
                        }
                    }, reasons);
            if (dialog != null) {
                return dialog;
            }
        }
        return AppbrandContext.getInst().getOptionDepend().getRouteDepend()
                .createPermissionDialog(activity, permissions.keySet(), permissions, answers, reasons);
    }

    private static PermissionType typeOf(int permissionId) {
        // A linear search over the enum values; it returns the first match, or null when none
        // matches.
        for (PermissionType type : PermissionType.values()) {
            if (type.permissionId == permissionId) return type;
        }
        return null;
    }

    private static SharedPreferences prefs() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // The file is looked up for the running app on every call, so answers follow whichever app
        // is current; with no app info, the id part is empty.
        String appId = appInfo == null ? "" : appInfo.appId;
        return AppbrandContext.getInst().getApplicationContext().getSharedPreferences(PREFS + appId, Context.MODE_PRIVATE);
    }
}
