/*
 * Adapts code and message results into events by passing each one, with the stored host, to
 * EventDispatcher.dispatchEvent.
 */
package com.bytedance.bdp;

public class InnerEventForwarder implements CodeMessageCallback {
    public final EventDispatcher host;

    public InnerEventForwarder(EventDispatcher host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, String message) {
        EventDispatcher.dispatchEvent(this.host, code, message);
    }
}
