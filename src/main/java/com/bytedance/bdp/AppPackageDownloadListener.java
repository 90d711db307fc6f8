/*
 * Callback invoked with the app info and its file once a package is ready.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.entity.AppInfoEntity;

import java.io.File;

public interface AppPackageDownloadListener
        extends AsyncLoader.Marker {
    void onPackageReady(AppInfoEntity appInfoEntity, File file);
}
