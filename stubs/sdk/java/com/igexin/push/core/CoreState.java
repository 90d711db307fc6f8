// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// The push core's shared state.
package com.igexin.push.core;

public final class CoreState {
    public static volatile boolean isInitialized;
    public static volatile boolean isPushEnabled = true;
    public static volatile boolean isOnline;
    public static volatile long lastHeartbeatTime;
    /** Wait before the next reconnect, in ms. */
    public static volatile long reconnectDelay;

    private CoreState() {
    }
}
