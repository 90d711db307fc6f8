/*
 * Clears the packages of sub-apps that were not started with the normal launch type, and returns
 * the number of bytes freed. At construction, rootDir is set from PkgManager for the host
 * application. clearAndGetSize walks every app that PkgManager lists and takes each app's lock
 * without waiting. While it holds the lock, it adds up and then clears each package task whose
 * downloadType is not normal.
 */
package com.bytedance.bdp

import android.app.Application
import com.tt.miniapphost.AppbrandContext

open class CacheSizeProvider : AbsAppbrandPath() {

    init {
        this.rootDir = PkgManager.getRootDir(AppbrandContext.getInst().getApplicationContext())
    }

    override fun clearAndGetSize(): Long {
        val applicationContext: Application = AppbrandContext.getInst().getApplicationContext()
        var clearSize = 0L

        // 遍历所有子app，删除非normal启动类型的appInfo并累计释放的空间
        for (offlineBaseModel in PkgManager.getApps(applicationContext))
        {
            val pkgLock = offlineBaseModel.tryLock()

            // An app whose lock cannot be taken right now is skipped, so its space is neither
            // cleared nor counted.
            if (pkgLock != null)
            {
                try
                {
                    for (appInfo in offlineBaseModel.listPkgTasks())
                    {
                        if (appInfo.downloadType != LaunchType.normal)
                        {
                            // The size is added before clear() runs, so the total counts what this
                            // call removes.
                            clearSize += appInfo.getSize()
                            appInfo.clear()
                        }
                    }
                }
                finally
                {
                    pkgLock.unlock()
                }
            }
        }
        return clearSize
    }
    override fun isAvailable(): Boolean = true
}
