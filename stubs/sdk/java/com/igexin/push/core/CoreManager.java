// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// The push core; getConnectionManager() is its connection to the push server.
package com.igexin.push.core;

import com.igexin.push.network.NetworkManager;

public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public NetworkManager getConnectionManager() {
        return NetworkManager.getInstance();
    }
}
