// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// The SDK's settings: pollingInterval is the wait between reconnect checks while offline, in ms.
package com.igexin.push.config;

public final class SdkConfig {
    public static volatile long pollingInterval = 5 * 60 * 1000L;

    private SdkConfig() {
    }
}
