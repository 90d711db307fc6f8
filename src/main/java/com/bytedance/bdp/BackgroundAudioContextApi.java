/*
 * Implements the getBackgroundAudioContext API by binding the background audio service through the
 * shared BackgroundAudioManager and reporting the outcome later. invoke returns before binding
 * completes, and the result reaches the caller only through the bind listener.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.audio.background.BackgroundAudioManager;

public class BackgroundAudioContextApi extends BaseApiHandler {

    public BackgroundAudioContextApi(String apiName, int callBackId, CodeMessageCallback callBack) {
        super(apiName, callBackId, callBack);
    }

    @Override
    public String getApiName() {
        return "getBackgroundAudioContext";
    }

    @Override
    public void invoke() {
        BackgroundAudioManager.getInst().bindService(new BackgroundAudioManager.BindListener() {
            @Override
            public void onBindResult(int code) {
                // Only -1 counts as failure; any other code, zero included, is reported as
                // success.
                if (code != -1) {
                    callbackOk();
                } else {
                    callbackFail("bind fail");
                }
            }
        });

    }

}
