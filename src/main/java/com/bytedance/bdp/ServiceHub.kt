/*
 * Lazily creates one shared ServiceHub whose construction starts the sandbox services and then
 * builds a ServiceBridge over the application environment.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BdpBaseApp

class ServiceHub private constructor() {
    val bridge: ServiceBridge

    companion object {
        @JvmStatic
        fun getInstance(): ServiceHub {
            return InstanceHolder.getInstance()
        }
    }

    // 实例持有类
    private object InstanceHolder {
        /**
         * The holder object is first touched inside getInstance, so the hub is built on the first
         * call.
         */
        private val instance = ServiceHub()

        fun getInstance(): ServiceHub {
            return instance
        }
    }

    init {
        // 初始化 ServiceBridge 对象
        val application = BdpBaseApp.getApplication()
        val sc = SandboxConfig(application)
        // The services are started before the bridge is built.
        ServiceInitializer(sc).start()
        val ev = ApplicationEnv(application)
        bridge = ServiceBridge(ev)
    }
}
