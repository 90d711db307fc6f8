/*
 * A Task that, when executed, loads page info with a null argument and then starts the box
 * download for the setting's gameCenterId.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

public class PreloadBoxTask implements Task {
    public final MoreGameSetting boxInfo;

    public PreloadBoxTask(MoreGameHelper box, MoreGameSetting boxInfo) {
        this.boxInfo = boxInfo;
    }

    @Override
    public void execute() {
        AppInfoManager2.getInstance().loadPageInfo(null);
        AppBrandLogger.d("_MG_B.Helper", "preload: download box");
        BoxDownloader.download(boxInfo.gameCenterId);
    }
}
