/*
 * Callback that receives message data, either plain or tagged with an event name.
 */
package com.bytedance.bdp;

public interface MessageListener {

    void onMessage(final String data);

    void onMessageWithPayload(String eventName, String data);
}
