/*
 * Reports the current grant state of each listed permission to the activity without showing any
 * prompt.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 检查每个 permission 当前的授权状态，并把结果回调给 activity
 */
public final class PermissionRequestRunnable implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    /**
     * @param permissions 需要进行检测的 permission 列表
     * @param activity    activity instance
     * @param requestCode request code
     */
    public PermissionRequestRunnable(final String[] permissions, final Activity activity, final int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // grantResults[i] holds the PackageManager grant or denial constant for permissions[i]; an
        // empty permission array yields an empty result array.
        final int[] grantResults = new int[permissions.length];
        final PackageManager packageManager = activity.getPackageManager();
        final String packageName = activity.getPackageName();

        // The activity must implement PermissionResultListener, because the results are handed to
        // it through a cast after this loop.
        final int permissionCount = permissions.length;
        for (int i = 0; i < permissionCount; i++) {
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }

        ((PermissionResultListener) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
