/*
 * Checks an API before its handler runs. When the API's config needs permission and the launch
 * service has not authorized it, the call is stopped: an AbstractApiHandler gets
 * onPermissionDenied and the shared AVAILABLE result, and any other handler gets a new result
 * built with true and its name. Returns null when permission is not needed or is granted.
 */
package com.bytedance.bdp

import com.tt.miniapphost.AppBrandLogger

internal class PermissionPreHandler(sandboxAppApiRuntime: SandboxAppApiRuntime) : ApiPreHandler(sandboxAppApiRuntime) {

    val tag = "ApiPermissionPreHandler"

    /**
     * Looked up and logged once, on first use.
     */
    private val permissionService: LaunchService by lazy {
        AppBrandLogger.i(tag, "init mPermissionService")
        runtime.serviceContext.getService(LaunchService::class.java)
    }

    override fun invokeApi(apiInvokeInfo: ApiInvokeInfo, apiHandler: ApiHandler): ApiCallResult2? {
        val apiInfo = apiHandler.getApiInfo()
        val config = apiInfo.getConfig()
        if (config.needsPermission && !permissionService.isJsApiAuthorized(apiInfo.apiName)) {
            apiHandler.let {
                if (apiHandler is AbstractApiHandler) {
                    apiHandler.onPermissionDenied()
                    return ApiCallResult2.AVAILABLE

                }
            }

            return ApiCallResult2(true, apiHandler.getHandlerName())
        }
        return null
    }



}
