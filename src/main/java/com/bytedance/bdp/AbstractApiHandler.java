package com.bytedance.bdp;

/**
 * An API whose answer may come later, through callbackResult.
 */
public abstract class AbstractApiHandler extends ApiHandler {
    public AbstractApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }
}
