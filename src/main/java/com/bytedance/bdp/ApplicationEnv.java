/*
 * Pairs the host Application with its package name, which is read once at construction and then
 * kept.
 */
package com.bytedance.bdp;

import android.app.Application;

/**
 * The host application the runtime runs in, and its package.
 */
public final class ApplicationEnv {
    public final Application application;
    public final String packageName;

    public ApplicationEnv(Application application) {
        this.application = application;
        this.packageName = application.getPackageName();
    }
}
