/*
 * Permission event listener that reports any event to the processor's callback as a failure. The
 * code is translated through AppBrandUtils.mapErrorCode and sent with an empty message. Without a
 * callback, the event is dropped.
 */
package com.tt.miniapp.facialverify;

import com.bytedance.bdp.EventListener;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

public class FacialVerifyPermissionCallback implements EventListener {

    public final FacialVerifyProcessor processor;

    public FacialVerifyPermissionCallback(FacialVerifyProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onEvent(int errorCode, String errMsg) {
        if (FacialVerifyProcessor.getCallback(processor) != null) {
            FacialVerifyProcessor.getCallback(processor).onFail(AppBrandUtils.mapErrorCode(errorCode), "");
        }
    }

}
