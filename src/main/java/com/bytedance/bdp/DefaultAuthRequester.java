/*
 * Answers an authorization request at once, on the calling thread, by checking the Android
 * permission against the application context.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tt.miniapphost.AppbrandContext;

/**
 * Without a host authorizer, an authorization is granted exactly when the app holds the Android
 * permission of that name.
 */
public class DefaultAuthRequester implements AuthRequester {
    @Override
    public void requestAuth(String permission, AuthCallback authCallback) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        // When there is no application context yet, the request counts as denied instead of
        // failing.
        boolean granted = context != null
                && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        authCallback.onAuthResult(granted, permission);
    }
}
