/*
 * Immutable holder of three strings passed around together; the constructor checks none of them,
 * so any may be null.
 */
package com.bytedance.bdp;

/**
 * What the app's requests say of the device and host: the device id, the host's app id and channel.
 */
public final class NetworkParams {
    public final String deviceId;
    public final String appId;
    public final String channel;

    public NetworkParams(String deviceId, String appId, String channel) {
        this.deviceId = deviceId;
        this.appId = appId;
        this.channel = channel;
    }
}
