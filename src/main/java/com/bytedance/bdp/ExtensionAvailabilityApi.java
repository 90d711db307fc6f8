/*
 * Reports whether an API is served by an extension by asking the app context's extension creator
 * for a handler under that API name.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.miniapphost.AppbrandContext;

public class ExtensionAvailabilityApi extends ApiPreHandler {
    public ExtensionAvailabilityApi(@NonNull SandboxAppApiRuntime resultFactory) {
        super(resultFactory);
    }

    @Override
    public ApiCallResult2 invokeApi(ApiInvokeInfo invokeInfo, ApiHandler apiHandler) {
        AppServiceProvider.HandlerFactory factory = AppbrandContext.getInst().getExtensionApiCreator();
        if (factory != null) {
            // A handler from either factory method marks the API AVAILABLE. Otherwise the result
            // is null, which is also the outcome when no factory is registered.
            if (factory.createHandler(apiHandler.getApiName(), null) != null) {
                return ApiCallResult2.AVAILABLE;
            } else if (factory.createApiHandler(apiHandler.getApiName(), null, 0, null) != null) {
                return ApiCallResult2.AVAILABLE;
            }
        }
        return null;
    }

}
