/*
 * Concrete subclass with no members; behavior comes wholly from HandleCopyFileApi.
 */
package com.bytedance.bdp

class ApiHandlerStub(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : HandleCopyFileApi(sandboxAppApiRuntime, apiInfoEntity)
