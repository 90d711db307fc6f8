/*
 * Resolves the sandboxes' root directory once, at construction; the directory may not exist yet,
 * and ServiceInitializer.start creates it.
 */
package com.bytedance.bdp;

import android.app.Application;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import java.io.File;

/**
 * Where the mini apps' sandboxes lie: the mini-app directory of the host.
 */
public final class SandboxConfig {
    public final File rootDir;

    public SandboxConfig(Application application) {
        this.rootDir = AppBrandUtils.getAppBrandDir(application);
    }
}
