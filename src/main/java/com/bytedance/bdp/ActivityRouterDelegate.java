/*
 * Implements PermissionHelper by forwarding: every PermissionHelper method except
 * isPermissionDeclared calls the inherited resolve() and, when it returns true, casts cachedValue
 * to PermissionHelper and passes the same arguments through. When resolve() returns false, boolean
 * checks answer false, showPermissionDialog does nothing, canHandleIntent and tryStartActivity act
 * on the Context themselves and report true, and requestPermissionsIfNeeded still applies a
 * transition. Callers cannot tell a false from the delegate apart from a false on the unresolved
 * path.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.option.LazyValue;

/**
 * Lazily resolves a PermissionHelper and forwards calls to it. When it cannot resolve, most checks
 * return false, but some methods fall back to acting directly on the Context.
 */
public class ActivityRouterDelegate extends LazyValue implements PermissionHelper {
    @Override
    public boolean needsPermissionRequest(Activity activity, String str) {
        // resolve() is checked on every call rather than once, so each method acts on whatever it
        // returns at that moment; the same pattern repeats in the methods below.
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).needsPermissionRequest(activity, str);
        }
        return false;
    }

    @Override
    public boolean canHandleIntent(@NonNull Context context, @NonNull Intent intent) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).canHandleIntent(context, intent);
        }
        // The unresolved fallback starts the intent as a service, not an activity, and returns
        // true without knowing whether the start worked; any exception thrown by startService
        // reaches the caller.
        context.startService(intent);
        return true;
    }

    @Override
    public boolean canRequestPermission(@NonNull Context context, @NonNull String str) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).canRequestPermission(context, str);
        }
        return false;
    }

    @Override
    public Object create() {
        // Returns a fresh DefaultIntentHandler on each call; nothing in this class calls it
        // directly.
        return new DefaultIntentHandler();
    }

    @Override
    public boolean checkActivityPermission(@NonNull Activity activity, @Nullable String str) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).checkActivityPermission(activity, str);
        }
        return false;
    }

    @Override
    public boolean shouldShowPermissionTip(@NonNull Context context, String str, boolean z) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).shouldShowPermissionTip(context, str, z);
        }
        return false;
    }

    @Override
    public boolean isPermissionDeclared(@Nullable Context context, String str) {
        // Answers false without calling resolve(), so no delegate is ever consulted for this
        // check.
        return false;
    }

    @Override
    public boolean isPermissionDialogShowing() {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).isPermissionDialogShowing();
        }
        return false;
    }

    @Override
    public boolean handleActivityResult(int i, int i2, Intent intent, ActivityResultHandler d1Var) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).handleActivityResult(i, i2, intent, d1Var);
        }
        return false;
    }

    @Override
    public boolean hasAllPermissions() {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).hasAllPermissions();
        }
        return false;
    }

    @Override
    public boolean hasPermission(Context context, String str) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).hasPermission(context, str);
        }
        return false;
    }

    @Override
    public boolean onRequestPermissionsResult(Activity activity, int i, String str) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).onRequestPermissionsResult(activity, i, str);
        }
        return false;
    }

    @Override
    public boolean showPermissionRationale(@NonNull Activity activity, @NonNull String str, @Nullable String str2) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).showPermissionRationale(activity, str, str2);
        }
        return false;
    }

    @Override
    public void showPermissionDialog(@NonNull Context context, String str, String str2, boolean z) {
        // With no delegate the request is dropped, and since the method returns nothing, callers
        // cannot tell.
        if (resolve()) {
            ((PermissionHelper) this.cachedValue).showPermissionDialog(context, str, str2, z);
        }
    }

    @Override
    public boolean checkSelfPermission(@NonNull Context context, String str) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).checkSelfPermission(context, str);
        }
        return false;
    }

    @Override
    public boolean tryStartActivity(@NonNull Context context, @NonNull Intent intent) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).tryStartActivity(context, intent);
        }
        // The fallback launches the intent with the given Context and reports true; exceptions
        // from startActivity, such as no matching activity, propagate.
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean checkAppOpPermission(@NonNull Context context, @NonNull String str, @Nullable String str2) {
        if (resolve()) {
            return ((PermissionHelper) this.cachedValue).checkAppOpPermission(context, str, str2);
        }
        return false;
    }

    @Override
    public void requestPermissionsIfNeeded(@NonNull Activity activity, int i, int i2, int i3) {
        if (resolve()) {
            ((PermissionHelper) this.cachedValue).requestPermissionsIfNeeded(activity, i, i2, i3);
        }
        // Runs whether or not the delegate was called, using i and i2 as the enter and exit
        // animation resources; i3 goes only to the delegate.
        activity.overridePendingTransition(i, i2);
    }
}
