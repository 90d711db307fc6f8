package com.bytedance.bdp

internal class PermissionPreHandler(sandboxAppApiRuntime: SandboxAppApiRuntime) : ApiPreHandler(sandboxAppApiRuntime) {

    val tag = "ApiPermissionPreHandler"

    /**
     * Resolved on first use, so the service lookup and its log line only happen once a permission
     * check is actually needed.
     */
    private val permissionService: LaunchService by lazy {
        AppLogger.info(tag, "init mPermissionService")
        serviceLocator.getService(LaunchService::class.java)
    }

    override fun preHandle(apiInvokeInfo: ApiInvokeInfo, apiHandler: ApiHandler): ApiCallResult? {
        val apiInfo = apiHandler.getApiInfo()
        val config = apiInfo.getConfig()
        // Returning null lets the call continue; a non-null result stops it before the handler
        // runs.
        if (config.needsPermission && !permissionService.isPermitted(apiInfo.apiName)) {
            apiHandler.let {
                // Only these handlers get the denial callback and the default result; any other
                // handler gets a result built from its handler name.
                if (apiHandler is AbstractApiHandler) {
                    apiHandler.onPermissionDenied()
                    return ApiCallResult.DEFAULT

                }
            }

            return ApiCallResult(true, apiHandler.getHandlerName())
        }
        return null
    }



}
