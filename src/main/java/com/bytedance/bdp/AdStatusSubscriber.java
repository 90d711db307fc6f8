/*
 * Subscribes to status changes of a download-type ad. The ad service is fetched from the runtime
 * context, and the call fails if that service is missing or unavailable. Otherwise the request
 * fields are copied into an AdLoadModel, which is handed to the service's subscribe. The caller
 * then gets success, and the page is sent an onDxppAdStatusChange event with status "subscribed".
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.frontendapiinterface.ApiCallResult;

/**
 * <p>
 * desc: 订阅下载类广告的状态变化
 */
public class AdStatusSubscriber extends BaseAdHandler {

    public AdStatusSubscriber(@NonNull SandboxAppApiRuntime requestContext, @NonNull ApiInfoEntity requestConfig) {
        super(requestContext, requestConfig);
    }

    @Override
    public void handle(@NonNull BaseAdHandler.ApiRequest apiRequest, @NonNull ApiInvokeInfo apiInvokeInfo) {
        BaseAdService baseAdService = getContext().getService(BaseAdService.class);
        // A null service and an unavailable one get the same failure, so hosts without ad support
        // report the feature as unsupported.
        if (baseAdService == null || !baseAdService.isAdServiceAvailable()) {
            callbackResult(ApiCallResult.Builder.createFail(getApiName(), String.format("feature is not supported in app"), 0).build());
            return;
        }
        AdLoadModel adLoadModel = new AdLoadModel();
        // adId is unboxed directly, so the request must carry it, unlike versionCode and adType,
        // which fall back to 0 when absent.
        adLoadModel.adId = apiRequest.adId.longValue();
        adLoadModel.logExtra = apiRequest.logExtra;
        adLoadModel.downloadUrl = apiRequest.downloadUrl;
        adLoadModel.packageName = apiRequest.packageName;
        adLoadModel.appName = apiRequest.appName;
        adLoadModel.appIcon = apiRequest.appIcon;
        adLoadModel.openUrl = apiRequest.openUrl;
        adLoadModel.webUrl = apiRequest.webUrl;
        adLoadModel.webTitle = apiRequest.webTitle;
        adLoadModel.eventTag = apiRequest.eventTag;
        adLoadModel.versionCode = apiRequest.versionCode == null ? 0 : apiRequest.versionCode.intValue();
        adLoadModel.adType = apiRequest.adType == null ? 0 : apiRequest.adType.intValue();
        // extra is stored as its string form, or null when absent.
        adLoadModel.extra = apiRequest.extra == null ? null : apiRequest.extra.toString();

        baseAdService.subscribe(adLoadModel);
        // Success goes back to the caller before the status event is sent, so the event is tied to
        // the call id of this invocation.
        callbackOk();
        // 通知页面广告状态变化
        getRuntime().sendEvent("onDxppAdStatusChange", AppAdStatusBuilder.create().setAppAd(apiInvokeInfo.getCallInfo().getId()).setStatus("subscribed").setMessage("success").build());
    }
}
