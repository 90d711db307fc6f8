// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// The heartbeat settings: the interval between heartbeats, in ms.
package com.igexin.push.core;

public final class HeartbeatConfig {
    private static final HeartbeatConfig INSTANCE = new HeartbeatConfig();
    private final long interval = 4 * 60 * 1000L;

    private HeartbeatConfig() {
    }

    public static HeartbeatConfig getInstance() {
        return INSTANCE;
    }

    public long getInterval() {
        return interval;
    }
}
