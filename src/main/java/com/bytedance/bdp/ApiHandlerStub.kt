package com.bytedance.bdp

/**
 * Adds nothing; all behaviour comes from HandleCopyFileApi.
 */
class ApiHandlerStub(sandboxAppApiRuntime: RequestContext, apiInfoEntity: RequestConfig) : HandleCopyFileApi(sandboxAppApiRuntime, apiInfoEntity)
