/*
 * Acts as a process-wide forwarder. Callers use the shared instance, and each request is handed to
 * whichever RequestProcessor was last passed to setDelegate.
 */
package com.zenreren.articlesdk.net.client.processor.impl;

import com.zenreren.articlesdk.net.client.callback.ResultCallback;
import com.zenreren.articlesdk.net.client.processor.RequestProcessor;

public class DefaultRequestProcessor implements RequestProcessor {

    public RequestProcessor delegate;

    public static DefaultRequestProcessor getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static DefaultRequestProcessor INSTANCE = new DefaultRequestProcessor();

        public static DefaultRequestProcessor getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void request(String url, String json, ResultCallback callback) {
        // The field is read once so a concurrent setDelegate cannot change it between the check
        // and the call. With no delegate set, the request is dropped and the callback is never
        // invoked.
        RequestProcessor processor = delegate;
        if (processor != null) {
            processor.request(url, json, callback);
        }
    }

    public void setDelegate(RequestProcessor delegate) {
        this.delegate = delegate;
    }
}
