/*
 * Callbacks a socket connection implements for status changes, text and binary messages, errors,
 * and closure with a code and reason.
 */
package com.bytedance.bdp;

public abstract class SocketEventListener {
    public abstract void onStatus(int status, String errorMsg);

    public abstract void onText(String text);

    public abstract void onError(Throwable throwable);

    public abstract void onBinary(byte[] bytes);

    public abstract void onClosed(int code, String reason);

    public abstract void onTextMessage(String message);
}
