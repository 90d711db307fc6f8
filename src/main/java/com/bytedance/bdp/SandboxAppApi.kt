/*
 * Concrete API handler that takes all of its behaviour unchanged from WriteFileHandler.
 */
package com.bytedance.bdp

class SandboxAppApi(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : WriteFileHandler(sandboxAppApiRuntime, apiInfoEntity)
