/*
 * Lazily stands in for the permission dialog host: create() supplies a new PermissionSession to
 * LazyValue. Each PermissionDialogHost method calls resolve() first and, only when it returns
 * true, casts cachedValue to PermissionDialogHost and passes its arguments through unchanged. When
 * resolve() returns false, void methods do nothing and the methods that return an AppInfoResult or
 * Dialog return null, so callers must handle a null result. No state of its own is kept beyond
 * what LazyValue holds.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapphost.entity.AppInfoResult;
import com.tt.miniapphost.listener.ResultCallback;
import com.tt.option.LazyValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PermissionDialogProxy extends LazyValue implements PermissionDialogHost {
    /**
     * Called through LazyValue rather than directly; the casts in the forwarding methods throw
     * ClassCastException if the object built here is not a PermissionDialogHost.
     */
    @Override // com.tt.option.LazyValue
    public Object create() {
        return new PermissionSession();
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public void showAuthDialog(Activity activity, String appId, boolean isShowFeedBack) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).showAuthDialog(activity, appId, isShowFeedBack);
        }
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public void dismissDialog(Activity activity, String permission) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).dismissDialog(activity, permission);
        }
    }

    /**
     * The result arrives only through callbackOk, and when resolve() fails this method never
     * invokes that callback.
     */
    @Override // com.bytedance.bdp.PermissionDialogHost
    public void checkPermissions(@NonNull Context context, @Nullable String scope, @Nullable String[] callback, @NonNull ResultCallback<Integer> callbackOk) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).checkPermissions(context, scope, callback, callbackOk);
        }
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public AppInfoResult getAppInfo(String context) {
        if (resolve()) {
            return ((PermissionDialogHost) this.cachedValue).getAppInfo(context);
        }
        return null;
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    @Nullable
    public Dialog createPermissionDialog(@NonNull Activity activity, @NonNull Set<Integer> pendingPermissions, @NonNull LinkedHashMap<Integer, String> permissions, @NonNull IndexedStringMapListener context, @NonNull HashMap<String, String> options) {
        if (resolve()) {
            return ((PermissionDialogHost) this.cachedValue).createPermissionDialog(activity, pendingPermissions, permissions, context, options);
        }
        return null;
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    @Nullable
    public Dialog createAuthDialog(@NonNull Activity cannotRequestPermissions, String scope) {
        if (resolve()) {
            return ((PermissionDialogHost) this.cachedValue).createAuthDialog(cannotRequestPermissions, scope);
        }
        return null;
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public void openPermissionSettings(Activity apiContextBase, String callbackWrapper) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).openPermissionSettings(apiContextBase, callbackWrapper);
        }
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public void dismissAllDialogs() {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).dismissAllDialogs();
        }
    }

    /**
     * All twelve values after the activity pass through in the same order; nine of them are plain
     * ints, so swapping two compiles without any error.
     */
    @Override // com.bytedance.bdp.PermissionDialogHost
    public void showFormDialog(@NonNull Activity cannotRequestIds, @Nullable String callbackOk, String context, int callback, int options, int scopes, int titleResId, int unauthedScopes, int errnoCancel, int order, int emptyResId, int numList, @NonNull ConfirmCallback<String> deniedListCallbackOk) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).showFormDialog(cannotRequestIds, callbackOk, context, callback, options, scopes, titleResId, unauthedScopes, errnoCancel, order, emptyResId, numList, deniedListCallbackOk);
        }
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public void requestPermissions(@NonNull Activity activity, @Nullable String callbackOk, @Nullable List<List<String>> identifyCallbackOk, @Nullable int[] extend, @NonNull GrantCallback pluginAuth) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).requestPermissions(activity, callbackOk, identifyCallbackOk, extend, pluginAuth);
        }
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public void clearDialogs() {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).clearDialogs();
        }
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public void showProceedDialog(Activity key, String scope, ProceedCallback callback) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).showProceedDialog(key, scope, callback);
        }
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public void showItemDialog(@NonNull Activity context, @Nullable String callbackOnAuthorized, int callbackOnUnauthorized, @NonNull List<String> unauthedScopes, @NonNull SelectCallback<String> unauthedList) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).showItemDialog(context, callbackOnAuthorized, callbackOnUnauthorized, unauthedScopes, unauthedList);
        }
    }

    /**
     * The six int arguments pass straight through in order, so the same ordering care applies as
     * for showFormDialog.
     */
    @Override // com.bytedance.bdp.PermissionDialogHost
    public void showInputDialog(@NonNull Activity activity, @Nullable String newScope, int scopeId, int newScopeId, int scopeTitleId, int scopeDescId, int preScopeIndex, int nextScopeIndex, @NonNull PairCallback<String> pluginAuthorizeCallback) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).showInputDialog(activity, newScope, scopeId, newScopeId, scopeTitleId, scopeDescId, preScopeIndex, nextScopeIndex, pluginAuthorizeCallback);
        }
    }

    @Override // com.bytedance.bdp.PermissionDialogHost
    public void requestRuntimePermissions(@NonNull Activity activity, @Nullable String apiReturnAction, @Nullable String[] scopeList, @NonNull PermissionResultCallback listener) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).requestRuntimePermissions(activity, apiReturnAction, scopeList, listener);
        }
    }

    /**
     * Initialisation is routed like every other call, so it has no effect when resolve() returns
     * false.
     */
    @Override // com.bytedance.bdp.PermissionDialogHost
    public void initPermissionManager(Context activity) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).initPermissionManager(activity);
        }
    }

    /**
     * The outcome is reported through the ResultCallback; the nine values after the activity pass
     * through unchanged.
     */
    @Override // com.bytedance.bdp.PermissionDialogHost
    public void showAuthorizeDialog(@NonNull Activity activity, @Nullable String statusCode, @Nullable String pluginName, @Nullable String appid, boolean json, @Nullable String appName, @Nullable String type, @Nullable String token, @Nullable String identityKey, @NonNull ResultCallback<Integer> data) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).showAuthorizeDialog(activity, statusCode, pluginName, appid, json, appName, type, token, identityKey, data);
        }
    }

    /**
     * appIcon is a long and passes through as is; nothing is shown if resolve() fails.
     */
    @Override // com.bytedance.bdp.PermissionDialogHost
    public void showAppDownloadDialog(@NonNull Context context, @Nullable String appId, @Nullable String appName, long appIcon, @Nullable String titleColor) {
        if (resolve()) {
            ((PermissionDialogHost) this.cachedValue).showAppDownloadDialog(context, appId, appName, appIcon, titleColor);
        }
    }
}
