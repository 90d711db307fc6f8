// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// Keeps the core's state consistent before each timed action: with push turned off the connection is
// closed.
package com.igexin.push.core.action;

import com.igexin.base.core.log.LogUtil;
import com.igexin.push.core.CoreState;
import com.igexin.push.network.NetworkManager;

public final class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    private ActionManager() {
    }

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public void checkState() {
        if (!CoreState.isPushEnabled && CoreState.isOnline) {
            LogUtil.log("ActionManager|push turned off, closing the connection");
            NetworkManager.getInstance().resetConnection();
        }
    }
}
