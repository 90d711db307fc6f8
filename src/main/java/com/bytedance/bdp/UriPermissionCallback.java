/*
 * Relays a permission outcome to PermissionManager.dispatchUriResult for its owner, passing the
 * stored uri when granted and null when denied, so a null uri marks denial. The list of denied
 * permissions is not forwarded.
 */
package com.bytedance.bdp;

import android.net.Uri;

import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionManager;

public class UriPermissionCallback extends PermissionCallbackBase {
    public final PermissionManager owner;
    public final Uri uri;

    public UriPermissionCallback(PermissionManager owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onDenied(String deniedList) {
        PermissionManager.dispatchUriResult(owner, null);
    }

    @Override
    public void onGranted() {
        PermissionManager.dispatchUriResult(owner, uri);
    }
}
