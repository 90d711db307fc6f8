/*
 * Handles the setVolumeControlStream call. It reads streamType from the arguments and maps 1 and 2
 * to fixed stream codes. It then finds the current activity and needs its proxy to be a mini-game
 * activity. The level change runs as an API task on the tool executor, and its outcome is reported
 * through the single executor as ok or as the thrown exception.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.BaseActivityProxy;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;

/**
 * 设置音量控制流
 */
public class SetVolumeControlStreamApi extends BaseApiHandler {

    public SetVolumeControlStreamApi(String paramString, int paramInt, @NonNull CodeMessageCallback paramCodeMessageCallback) {
        super(paramString, paramInt, paramCodeMessageCallback);
    }


    @Override
    public String getApiName() {
        return "setVolumeControlStream";
    }

    @Override
    public void invoke() {
        SandboxJsonObject paramParser = new SandboxJsonObject(this.mArgs);
        // optInt returns -1 when the key is absent or not a number, and this is reported as a
        // missing parameter; an explicit -1 is treated the same way.
        int streamType = paramParser.toJson().optInt("streamType", -1);
        if (streamType == -1) {
            callbackMissingParam("streamType");
            return;
        }
        // Only 1 maps to 3841 and 2 maps to 3842; any other value, such as 0 or 3, stays -1 and
        // fails.
        int targetStreamType = -1;
        if (streamType == 1) {
            targetStreamType = 3841;
        } else if (streamType == 2){
            targetStreamType = 3842;
        }
        if (targetStreamType == -1) {
            callbackFail("transform streamType failed");
            return;
        }
        MiniappHostBase appbrandContext = AppbrandContext.getInst().getCurrentActivity();
        if (appbrandContext == null) {
            callbackFail("no activity");
            return;
        }
        BaseActivityProxy activityProxy = appbrandContext.getActivityProxy();
        // instanceof is also false for a null proxy, so the call fails unless a mini-game activity
        // is showing.
        if (!(activityProxy instanceof MiniGameActivity)) {
            callbackFail("no activity proxy");
            return;
        }

        final MiniGameActivity activity = (MiniGameActivity) activityProxy;
        // targetStreamType is assigned more than once, so it is not effectively final; this final
        // copy lets the anonymous task capture it.
        final int streamMode = targetStreamType;
        ApiTask apiTask = ApiTask.create(new Task() {
            @Override
            public void execute() {
                activity.setVolumeLevel(streamMode);
            }

        });
        // Both executors are set before subscribe is called.
        apiTask.subscribeOn(BdpExecutors.getToolExecutor());
        apiTask.observeOn(BdpExecutors.getSingleExecutor());
        apiTask.subscribe(new ApiCallback.SimpleCallback() {
                    @Override
                    public void onSuccess() {
                        callbackOk();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callbackException(e);
                    }
                });
    }
}
