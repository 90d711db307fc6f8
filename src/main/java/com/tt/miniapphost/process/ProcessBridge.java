/*
 * Packs a game's first-frame facts into a data entity and sends it to the host as the
 * "gameFirstFrame" call.
 */
package com.tt.miniapphost.process;

import com.bytedance.bdp.CrossProcessManager;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * Tells the host process about the mini app process's apps.
 */
public final class ProcessBridge {
    private ProcessBridge() {
    }

    /** A game showed its first frame: its id, how it was launched, and its window's system UI flags. */
    public static void onGameFirstFrame(AppInfoEntity appInfo, String launchType, int systemUiFlags) {
        // appInfo must not be null, since its appId is read without a check.
        CrossProcessDataEntity data = CrossProcessDataEntity.Builder.create()
                .put("appId", appInfo.appId)
                .put("launchType", launchType)
                .put("systemUiVisibility", systemUiFlags)
                .build();
        CrossProcessManager.sendToHost("gameFirstFrame", data, null);
    }
}
