package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.ApiContextBase
import com.bytedance.bdp.appbase.base.ServiceImpl

@ServiceImpl
class RuntimeServiceImpl(context: ApiContextBase) : ServiceBase(context) {

    override fun registerPreHandlers(customizeApiPreHandlers: Array<ApiPreHandler>) {
        // Forwards the pre-handlers to the runtime, which is created here if not yet built.
        runtime.addPreHandlers(customizeApiPreHandlers)
    }
    /**
     * One runtime per service instance, built lazily on first access, with the permission checks
     * every call passes: the host's leave for the API, then the user's for what it needs.
     */
    private val runtime by lazy {
        SandboxAppApiRuntime(context).also { it.addPreHandlers(arrayOf(PermissionPreHandler(it), PermissionRequestApi(it))) }
    }
    override fun getRuntime(): ResultFactory {
        return runtime
    }
}
