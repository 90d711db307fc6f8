package com.bytedance.bdp;

public abstract class AbstractLoginApi extends PermissionApiHandler {
    public AbstractLoginApi(RequestContext requestContext,
                     RequestConfig requestConfig) {
        super(requestContext, requestConfig);
    }

    public final void reportLoginFailed() {

        String markName = getApiName();
        // Failure text and the fixed error code 10400 are reported under the current API name.
        String markDescription = String.format("user login failed");

        ApiResult result = ApiResult.ApiResultFactory.ApiError.create(markName, markDescription, 10400).build();
        callbackResult(result);
    }
}
