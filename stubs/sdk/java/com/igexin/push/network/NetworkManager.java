// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// The connection to the push server. With no push server here, the connection is the online state:
// resetConnection() closes it (offline) and the reconnect timer opens it again; a heartbeat goes out only
// while online.
package com.igexin.push.network;

import com.igexin.base.core.log.LogUtil;
import com.igexin.push.core.CoreState;

public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private int heartbeats;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void resetConnection() {
        CoreState.isOnline = false;
        LogUtil.log("NetworkManager|connection reset");
    }

    public synchronized void sendHeartbeat() {
        if (!CoreState.isOnline) {
            LogUtil.log("NetworkManager|offline, heartbeat not sent");
            return;
        }
        heartbeats++;
        LogUtil.log("NetworkManager|heartbeat " + heartbeats + " sent");
    }
}
