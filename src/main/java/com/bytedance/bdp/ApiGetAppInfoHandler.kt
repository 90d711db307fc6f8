package com.bytedance.bdp

import com.tt.miniapphost.HostAppInfoProvider
import org.json.JSONObject

internal class ApiGetAppInfoHandler(
    sandboxAppApiRuntime: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity) : BaseRequestApi(sandboxAppApiRuntime, apiInfoEntity) {

    override fun handle(apiInvokeInfo: ApiInvokeInfo): ApiResult {
        val manager = serviceContainer.getService(AppInfoManager::class.java)
        // Throws when no current app info exists, even though the value is not used afterwards.
        val info = manager.getCurrentAppInfo() ?: throw NullPointerException()
        var json = HostAppInfoProvider.getInstance().getAppInfo().getJson()
        // A null host JSON becomes an empty object, so the ext config is never null.
        if (json == null) {
            json = JSONObject()
        }

        val builder = ExtConfigBuilder.create()
        builder.setExtConfig(json)
        return buildSuccess(builder.toEntity())
    }
}
