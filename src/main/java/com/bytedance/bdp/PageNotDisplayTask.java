package com.bytedance.bdp;

public abstract class PageNotDisplayTask extends ApiHandler {
    public PageNotDisplayTask(RequestContext context, RequestConfig config) {
        super(context, config);
    }

    public final void reportPageNotDisplayed() {
        String apiName = getApiName();
        String errMsg = String.format("page not display");
        // Reports the page-not-displayed failure to the caller under error code 21301 with a fixed
        // message.
        ApiResult error = ApiResult.Failure.GENERIC.of(apiName, errMsg, 21301).build();
        sendResult(error);
    }
}
