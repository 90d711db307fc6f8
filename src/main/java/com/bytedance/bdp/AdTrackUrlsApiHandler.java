/*
 * Reports a batch of ad tracking URLs to the host's ad service and answers the API call.
 * handleRequest first checks that the service is usable. It then copies the URL array into a list
 * and passes that list, with the extra params, to reportAdEvents before signalling success.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapphost.AppBrandLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AdTrackUrlsApiHandler extends UrlParamsHandler {
    public AdTrackUrlsApiHandler(@NonNull SandboxAppApiRuntime requestContext, @NonNull ApiInfoEntity requestConfig) {
        super(requestContext, requestConfig);
    }

    @Override
    public void handleRequest(@NonNull UrlParamsHandler.RequestParams requestParams, @NonNull ApiInvokeInfo apiInvokeInfo) {
        BaseAdService baseAdService = getContext().getService(BaseAdService.class);
        // A missing or unavailable service ends the call with a failure result and error code 0,
        // and nothing is reported.
        if (baseAdService == null || !baseAdService.isAdServiceAvailable()) {
            callbackResult(ApiCallResult.Builder.createFail(getApiName(), String.format("feature is not supported in app"), 0).build());
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // Null urls leaves the list empty, and the empty list is still reported.
        if (requestParams.urls != null) {
            JSONArray jSONArray = requestParams.urls;
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                // An entry that can't be read as a string is logged and skipped, so the remaining
                // URLs are still reported.
                try {
                    arrayList.add(requestParams.urls.getString(i));
                } catch (JSONException e) {
                    AppBrandLogger.e("AdTrackUrlsApiHandler", e);
                }
            }
        }
        baseAdService.reportAdEvents(arrayList, requestParams.params);
        callbackOk();
    }
}
