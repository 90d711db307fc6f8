/*
 * Cross-process handler that ignores the incoming data and replies with four values read from
 * EPGlobalSettings.instance at the moment of the call, so each reply reflects the current
 * settings.
 */
package com.bytedance.pangolin.empower.appbrand;

import com.bytedance.pangolin.empower.EPGlobalSettings;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.process.handler.CrossProcessHandler;
import com.tt.miniapphost.util.JsonBuilder;

/**
 * Answers the "getHostData" request with the host's settings saved by EPManager.init: app id,
 * game scheme, rewarded-video slot id and the event switch.
 */
public class HostDataHandler implements CrossProcessHandler {
    @Override
    public CrossProcessDataEntity action(CrossProcessDataEntity data) {
        EPGlobalSettings settings = EPGlobalSettings.instance;
        // The four keys form the reply's contract inside the "hostData" object; renaming one here
        // must be matched wherever that object is read.
        JsonBuilder builder = new JsonBuilder()
                .put("appId", settings.getAppId())
                .put("gameScheme", settings.getGameScheme())
                .put("excitingVideoId", settings.getExcitingVideoId())
                .put("enableEvent", settings.isEnableEvent());
        return CrossProcessDataEntity.Builder.create().put("hostData", builder.build()).build();
    }

    @Override
    public String getType() {
        // The request name this handler answers to; it must match the type the requesting side
        // sends.
        return "getHostData";
    }
}
