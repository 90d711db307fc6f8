/*
 * Adds no behavior; it passes its runtime and API info to UploadTaskOperation.
 */
package com.bytedance.bdp

class ApiRuntimeHandler(
    sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) :
    UploadTaskOperation(sandboxAppApiRuntime, apiInfoEntity)
