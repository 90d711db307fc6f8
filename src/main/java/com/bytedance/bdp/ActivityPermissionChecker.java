/*
 * Contract deciding whether an activity holds the permission named by a string.
 */
package com.bytedance.bdp;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityPermissionChecker extends BridgeMarker {
    boolean checkPermission(@NonNull Activity activity, String str);
}
