/*
 * Concrete AsyncApiHandler that adds nothing to it.
 */
package com.bytedance.bdp

class SimpleApiHandler(
    sandboxAppApiRuntime: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : AsyncApiHandler(sandboxAppApiRuntime,apiInfoEntity)
