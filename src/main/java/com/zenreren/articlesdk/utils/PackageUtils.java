/*
 * Reaches the process's Application without a Context by invoking
 * ActivityThread.currentApplication through reflection; any reflective failure is rethrown as
 * IllegalStateException with the original cause attached.
 */
package com.zenreren.articlesdk.utils;

import android.app.Application;

/**
 * 类描述：未初始化时从当前进程取得 Application
 */
public class PackageUtils {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no Application in this process", e);
        }
    }
}
