/*
 * Receives a request code with matching arrays of permission names and results.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr);
}
