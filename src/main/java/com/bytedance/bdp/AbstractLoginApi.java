/*
 * Base for login API handlers that adds one shared way to report a failed user login back through
 * the permission handler's result callback.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;

public abstract class AbstractLoginApi extends PermissionApiHandler {
    public AbstractLoginApi(SandboxAppApiRuntime requestContext,
                     ApiInfoEntity requestConfig) {
        super(requestContext, requestConfig);
    }

    public final void reportLoginFailed() {

        String markName = getApiName();
        String markDescription = String.format("user login failed");

        // The fail result carries this handler's own API name, so the caller can tell which login
        // API failed.
        ApiCallResult result = ApiCallResult.Builder.createFail(markName, markDescription, 10400).build();
        callbackResult(result);
    }
}
