/*
 * Answers a protocol-path API call with the absolute file path the sandbox resolves for it,
 * wrapped in an ok result.
 */
package com.bytedance.bdp

import com.tt.frontendapiinterface.ApiCallResult

class ProtocolPathHandler(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity)
    : CachedResponseHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun createResponse(paramParser: CachedResponseHandler.ProtocolPathHolder, apiInvokeInfo: ApiInvokeInfo): ApiCallResult {
        val fileService = getContext().getService(FileManagerService::class.java)
        // A missing protocol path is passed on as an empty string.
        val protocolPathRequest = ProtocolPathRequest(paramParser.protocolPath ?: "")
        // the file service has to be registered before the path is resolved
        if (fileService == null) {
            throw NullPointerException()
        }
        return buildOkResult(getResponse(protocolPathRequest))
    }

    private fun getResponse(protocolPathRequest: ProtocolPathRequest) =
        CachedResponseHandler.ResponseParamsBuilder.create().apply {
            // The path is resolved through ServiceLocator's sandbox, not through the fileService
            // fetched above.
            setAbsPath(ServiceLocator.sandbox().getFilePath(protocolPathRequest.protocolPath))
        }.build()

}
