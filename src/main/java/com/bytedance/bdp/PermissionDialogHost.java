/*
 * Defines the dialog and permission operations a host supplies, each taking an Activity or Context
 * and reporting back through nested callback interfaces. Most callbacks extend BaseCallback, so
 * implementations handle success and cancel as well as their own result method.
 * createPermissionDialog takes an IndexedStringMapListener such as RecordAudioPermission, which
 * receives permission maps through onAdded and onRemoved.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapphost.listener.ResultCallback;
import com.tt.miniapphost.entity.AppInfoResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public interface PermissionDialogHost {

    /**
     * Both create methods may return null, so callers must handle having no dialog to show.
     */
    @Nullable
    Dialog createAuthDialog(@NonNull Activity activity, String packageName);

    /**
     * eventPermissions is a LinkedHashMap, which keeps its insertion order; the listener receives
     * maps of the same type.
     */
    @Nullable
    Dialog createPermissionDialog(@NonNull Activity activity, @NonNull Set<Integer> deniedEvents,
      @NonNull LinkedHashMap<Integer, String> eventPermissions, @NonNull IndexedStringMapListener listener, @NonNull HashMap<String, String> permissionDesc);

    /**
     * Every callback below except ProceedCallback extends this pair, so implementations must
     * handle both outcomes as well as their specific method.
     */
    interface BaseCallback {
        void onSuccess();
        void onCancel();
    }

    interface ConfirmCallback<T> extends BaseCallback {
        void onConfirm(T text, T text2, T text3);
    }

    /**
     * The result arrives as two strings through PairCallback.onPairResult.
     */
    void showInputDialog(@NonNull Activity activity, @Nullable String title, int maxLength, int inputType, int hintType, int cursor,
                              int step, int limit, @NonNull PairCallback<String> callback);

    void showFormDialog(@NonNull Activity activity, @Nullable String title, String confirmText, int maxLength, int inputType, int hintType, int cursor, int hint, int error, int disabled, int limit, int step, @NonNull ConfirmCallback<String> callback);

    AppInfoResult getAppInfo(String packageName);

    /**
     * permissions nests lists of strings, and both it and requestCodes may be null; the outcome
     * arrives through GrantCallback.
     */
    void requestPermissions(@NonNull Activity activity, @Nullable String key, @Nullable List<List<String>> permissions, @Nullable int[] requestCodes, @NonNull GrantCallback callback);

    void showAppDownloadDialog(@NonNull Context context, @Nullable String title, @Nullable String message, long fileSize, @Nullable String imageUrl);

    void dismissDialog(Activity activity, String text);

    interface SelectCallback<T> extends BaseCallback {
        void onSelected(int index, T value);
    }

    void showItemDialog(@NonNull Activity activity, @Nullable String title, int maxLength, @NonNull List<String> options, @NonNull SelectCallback<String> callback);

    interface GrantCallback extends BaseCallback {
        void onResult(int result, int category, Object item);
        void onGranted(int[] results);
    }

    interface PairCallback<T> extends BaseCallback {
        void onPairResult(T first, T second);
    }

    void clearDialogs();

    void showProceedDialog(Activity activity, String text, ProceedCallback callback);

    interface PermissionResultCallback extends BaseCallback {
        void onResult(int requestCode, int itemSize, Object resultList);
        void onPermissionsResult(String[] results, String[] requests);
    }

    /**
     * Unlike the other callbacks, this has no cancel path, only proceed.
     */
    interface ProceedCallback {
        void proceed();
    }

    void showAuthDialog(Activity activity, String text, boolean showTitle);

    void initPermissionManager(Context context);

    /**
     * values may be null; results arrive as string arrays through
     * PermissionResultCallback.onPermissionsResult.
     */
    void requestRuntimePermissions(@NonNull Activity activity, @Nullable String key,
                            @Nullable String[] values, @NonNull PermissionResultCallback callback);

    void checkPermissions(@NonNull Context context, @Nullable String key,
                              @Nullable String[] values, @NonNull ResultCallback<Integer> listener);

    /**
     * Most text arguments are nullable, and the outcome arrives as an Integer through
     * ResultCallback.
     */
    void showAuthorizeDialog(@NonNull Activity activity, @Nullable String packageName, @Nullable String title, @Nullable String content,
                                                           boolean showCancel, @Nullable String confirmText, @Nullable String cancelText, @Nullable String imageUrl, @Nullable String callbackText, @NonNull ResultCallback<Integer> listener);

    void dismissAllDialogs();

    void openPermissionSettings(Activity activity, String text);
}
