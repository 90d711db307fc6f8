/*
 * Answers a device-info call with web render options whose three switches are copied from the
 * flags of the context's ContextApiHandler2; handle builds the options and wraps them in an ok
 * result.
 */
package com.bytedance.bdp

import com.tt.frontendapiinterface.ApiCallResult

class DeviceInfoApi(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) :
        WebRenderOptions(sandboxAppApiRuntime, apiInfoEntity){


    override fun handle(apiInvokeInfo: ApiInvokeInfo): ApiCallResult {
        val contextHandlerV1 = getContext().getService(ContextApiHandler2::class.java)
        return buildOkResult(WebRenderOptions.Builder.create()
                .setUseWebVideo(contextHandlerV1.isCacheable())
                .setUseWebLivePlayer(contextHandlerV1.isAsyncApi())
                .setUseTTWebviewRender(contextHandlerV1.isSyncApi())
                .build())
    }
}
