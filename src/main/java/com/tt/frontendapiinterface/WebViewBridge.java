/*
 * Identifies a web view by integer id and delivers a result string to one of its pending
 * callbacks.
 */
package com.tt.frontendapiinterface;

/**
 * A web view of the running app that bridge APIs answer to, by its id.
 */
public interface WebViewBridge {
    int getWebViewId();

    /** The answer to the web view's call with that callback id. */
    void invokeCallback(int callbackId, String result);
}
