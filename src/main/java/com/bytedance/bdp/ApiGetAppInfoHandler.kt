/*
 * Answers an app-info request by wrapping the application's JSON as ext config in an OK result,
 * using an empty object when that JSON is absent.
 */
package com.bytedance.bdp

import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapp.AppbrandApplicationImpl
import org.json.JSONObject

internal class ApiGetAppInfoHandler(
    sandboxAppApiRuntime: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity) : BaseRequestApi(sandboxAppApiRuntime, apiInfoEntity) {

    override fun handle(apiInvokeInfo: ApiInvokeInfo): ApiCallResult {
        val manager = getContext().getService(AppInfoManager::class.java)
        // Throws NullPointerException when the manager has no current app info, so the OK result
        // is never built in that case.
        val info = manager.getCurrentAppInfo() ?: throw NullPointerException()
        var json = AppbrandApplicationImpl.getInstance().getAppInfo().getJson()
        if (json == null) {
            json = JSONObject()
        }

        val builder = ExtConfigBuilder.create()
        builder.setExtConfig(json)
        return buildOkResult(builder.toEntity())
    }
}
