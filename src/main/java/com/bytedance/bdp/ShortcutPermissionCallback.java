/*
 * Reports the outcome of an add-to-desktop shortcut request. A true result reports "yes" and marks
 * the shortcut as added in ShortcutService. A false result reports "no" with "permission_denied",
 * and an error reports "no" with the throwable's stack trace.
 */
package com.bytedance.bdp;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.shortcut.ShortcutService;

public class ShortcutPermissionCallback extends ApiCallback.AsyncCallbackBase {
    public ShortcutPermissionCallback(HostContext hostContext) {
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        // The result is unboxed from Boolean, so a null or non-Boolean result throws here before
        // anything is reported.
        final boolean success = (boolean) result;
        if (success) {
            AppBrandUtils.reportDesktopIconResult("yes", "add shortcut success");
            AppbrandApplicationImpl.getInstance().getService(ShortcutService.class).setShortcutState(true);
        } else {
            AppBrandUtils.reportDesktopIconResult("no", "permission_denied");
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        AppBrandUtils.reportDesktopIconResult("no", Log.getStackTraceString(throwable));
    }
}
