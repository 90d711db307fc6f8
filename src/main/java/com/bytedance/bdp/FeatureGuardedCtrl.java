/*
 * Handles an ad-load request from a sandboxed app by first checking that the runtime provides a
 * BaseAdService that reports itself available, and calls back a failure if not. Otherwise it
 * copies the request's fields into a new AdLoadModel and hands it to loadAd with a listener that
 * overrides nothing. Success is reported through callbackOk right after loadAd is called, so the
 * callback does not reflect how the load turns out.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.bytedance.bdp.serviceapi.hostimpl.ad.AdLoadListener;
import com.tt.frontendapiinterface.ApiCallResult;

public class FeatureGuardedCtrl extends BaseMessageHandler {

    public FeatureGuardedCtrl(@NonNull SandboxAppApiRuntime context, @NonNull ApiInfoEntity config) {
        super(context, config);
    }

    @Override
    public void handleRequest(@NonNull BaseMessageHandler.MessageInfo messageInfo, @NonNull ApiInvokeInfo invokeInfo) {
        BaseAdService adService = getContext().getService(BaseAdService.class);
        // A missing service and an unavailable one are treated alike, and both end the request
        // with error code 0.
        if (adService == null || !adService.isAdServiceAvailable()) {
            String errMsg = String.format("feature is not supported in app");
            callbackResult(ApiCallResult.Builder.createFail(getApiName(), errMsg, 0).build());
            return;
        }

        AdLoadModel adLoadModel = new AdLoadModel();
        adLoadModel.id = messageInfo.id;
        adLoadModel.requestId = messageInfo.requestId;
        adLoadModel.type = messageInfo.type;
        adLoadModel.adUnitId = messageInfo.adUnitId;
        adLoadModel.appId = messageInfo.appId;
        adLoadModel.scene = messageInfo.scene;
        adLoadModel.launchFrom = messageInfo.launchFrom;
        adLoadModel.location = messageInfo.location;
        adLoadModel.style = messageInfo.style;
        adLoadModel.mode = messageInfo.mode;
        // Null width and height become 0, and extra is passed as its string form or null; for
        // example, a null height yields height 0.
        adLoadModel.width = messageInfo.width != null ? messageInfo.width : 0;
        adLoadModel.height = messageInfo.height != null ? messageInfo.height : 0;
        adLoadModel.extra = messageInfo.extra != null ? messageInfo.extra.toString() : null;

        adService.loadAd(adLoadModel, new AdLoadListener() {
        });
        callbackOk();
    }
}
