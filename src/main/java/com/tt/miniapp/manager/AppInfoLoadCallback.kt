/*
 * Routes the result of an app-info request into a MetaLoadTask: errors and failures mark it
 * failed, while success stores the entity with scene and launch_from from its launch params and
 * then dispatches it on the callback executor.
 */
package com.tt.miniapp.manager

import com.bytedance.bdp.MetaLoadTask
import com.tt.miniapphost.entity.AppInfoEntity
import java.util.concurrent.Executor

class AppInfoLoadCallback(val loader: AppInfoManager.Loader, val metaLoader: MetaLoadTask, val callBackExecutor: Executor) : com.tt.miniapp.launchcache.meta.AppInfoRequestListener {

    override fun onAppInfoError(appInfo: AppInfoEntity, exception: Int) {
        metaLoader.fail()
    }

    override fun requestAppInfoSuccess(appInfo: AppInfoEntity) {
        synchronized(AppInfoManager::class.java) {
            metaLoader.launchParams?.let {
                appInfo.scene = it["scene"]
                appInfo.launchFrom = it["launch_from"]
            }
            metaLoader.appInfo = appInfo
            metaLoader.loading = false
            // The entity is stored and loading cleared before this check, so a canceled task keeps
            // the result but is not dispatched.
            if (metaLoader.isCanceled()) {
                return
            }
            AppInfoManager.Dispatcher.dispatch(AppInfoManager.Loader.getDispatcher(loader), metaLoader, callBackExecutor)
        }
    }

    override fun requestAppInfoFail(fail: String?, log: String?) {
        metaLoader.fail()
    }
}
