/*
 * Abstract base that only forwards the runtime and API info to ApiHandler's constructor.
 */
package com.bytedance.bdp;

/**
 * An API on files the app's sandbox permits; its answer goes through callbackResult.
 */
public abstract class PermissionApiHandler extends ApiHandler {
    public PermissionApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }
}
