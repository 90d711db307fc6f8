/*
 * Acts as a per-app service registry. The constructor first fetches the host application from
 * BdpAppManager and initializes AppInitializer and ViewWindowHelper with it. Handlers are created
 * lazily on the first getService call. That call fills serviceMap with one handler per interface
 * class, each constructed with this registry, and then runs the subclass hook initServices. Later
 * calls only look up the map.
 */
package com.bytedance.bdp.appbase

import android.app.Activity
import com.bytedance.bdp.AbstractAppContextApi
import com.bytedance.bdp.AdServiceImpl
import com.bytedance.bdp.ApiContextHandler
import com.bytedance.bdp.AppContextFileApi
import com.bytedance.bdp.AppContextHandler
import com.bytedance.bdp.AppInfoService
import com.bytedance.bdp.AppInitializer
import com.bytedance.bdp.BaseAdService
import com.bytedance.bdp.BaseAppApi
import com.bytedance.bdp.ContextApi
import com.bytedance.bdp.ContextApiHandler
import com.bytedance.bdp.DomainPermissionHelper
import com.bytedance.bdp.ExtendedApiHandler
import com.bytedance.bdp.LaunchService
import com.bytedance.bdp.ResourceService
import com.bytedance.bdp.ServiceFactoryA
import com.bytedance.bdp.appbase.base.AppBaseHandler
import com.bytedance.bdp.appbase.base.ApiContextBase
import com.bytedance.bdp.appbase.base.launchcache.meta.LaunchMetaService
import com.bytedance.bdp.appbase.base.ui.viewwindow.ViewWindowHelper
import com.bytedance.bdp.bdpbase.manager.BdpAppManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.IApplicationService

/**
 * Desc: App业务服务类注册管理
 */
abstract class AppServiceRegistry : BaseUuidEntity() {
    /**
     * Written only by registerService. Lookups use the exact Class object as the key, so asking
     * for an implementation class instead of its registered interface finds no entry.
     */
    val serviceMap: MutableMap<Class<*>, AppBaseHandler<*>?> = HashMap()
    var initialized = false

    init {
        val application = BdpAppManager.getInst().getService(IApplicationService::class.java).getApplication()
        AppInitializer.init(application)
        ViewWindowHelper.init(application)
    }

    override fun <T : AppBaseHandler<*>> getService(interfaceClass: Class<T>): T {
        if (!initialized) {
            // The lock is the class object, so it is shared by every registry instance, not just
            // this one.
            synchronized(AppServiceRegistry::class.java) {
                // Re-checked under the lock so a thread that waited here does not register and
                // construct all handlers a second time.
                if (!initialized) {
                    registerServices()
                    // Set only after registerServices, including initServices, has returned. If
                    // registration throws, the flag stays false and the next call tries again.
                    initialized = true
                }
            }
        }
        return serviceMap[interfaceClass] as T
    }

    /**
     * The type bounds tie the handler's type to its key class. Registering the same class again
     * replaces the earlier handler.
     */
    fun < T1 : ApiContextBase, T2 : AppBaseHandler<T1>> registerService(serviceClass: Class<T2>, serviceInterface: T2) {
        serviceMap[serviceClass] = serviceInterface
    }

    fun registerServices() {
        registerService(AppInfoService::class.java, ServiceFactoryA(this))
        registerService(AppContextHandler::class.java, LaunchMetaService(this))
        registerService(BaseAppApi::class.java, AppContextFileApi(this))
        registerService(ContextApiHandler::class.java, ApiContextHandler(this))
        registerService(AbstractAppContextApi::class.java, ContextApi(this))
        registerService(BaseAdService::class.java, AdServiceImpl(this))
        registerService(LaunchService::class.java, DomainPermissionHelper(this))
        registerService(ResourceService::class.java, ExtendedApiHandler(this))
        // Runs after the built-in entries exist, so a subclass can add handlers or replace any of
        // them by registering the same class.
        initServices()
    }

    abstract fun initServices()
    override fun getCurrentActivity(): Activity? {
        return null
    }
}
