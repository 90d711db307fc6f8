/*
 * Lets the Helium engine load a native library through the host: the request string is logged and
 * handed to HostBridge.onEventReport, and the success or error it reports is relayed unchanged to
 * the engine's LoadSoCallback.
 */
package com.bytedance.bdp;

import com.he.HeliumApp;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host.HostBridge;
import com.tt.option.AppHooks;

public class GameSoLoader implements HeliumApp.LoadSoInHostCallback {
    public GameSoLoader(MiniGameActivity miniGameActivity) {
    }

    @Override // com.he.HeliumApp.LoadSoInHostCallback
    public void loadSoInHost(String str, final HeliumApp.LoadSoCallback loadSoCallback) {
        AppBrandLogger.d("TTAppbrandGameActivity", str);
        HostBridge.getInstance().onEventReport(str, new AppHooks.ReportData() {

            public void onSuccess(String str) {
                loadSoCallback.onSuccess(str);
            }

            public void onError(int i, String str) {
                loadSoCallback.onError(i, str);
            }
        });
    }
}
