package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.io.File;

/**
 * The package listener when the business side gives none: a ready package is only logged.
 */
public class DefaultPackageDownloadListener implements AppPackageDownloadListener {
    @Override
    public void onPackageReady(AppInfoEntity appInfoEntity, File file) {
        AppBrandLogger.i("ServiceProvider", "package ready", appInfoEntity == null ? null : appInfoEntity.appId, file);
    }
}
