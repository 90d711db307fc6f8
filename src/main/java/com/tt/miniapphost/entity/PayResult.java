/*
 * Immutable record built in one call; code and message are stored as given whatever handled is, so
 * the caller decides which of them to read.
 */
package com.tt.miniapphost.entity;

/**
 * What the host made of an activity result for a payment: whether it was the payment's, and its
 * code (0: the cashier took the payment) and message.
 */
public final class PayResult {
    private final boolean handled;
    private final int code;
    private final String message;

    public PayResult(boolean handled, int code, String message) {
        this.handled = handled;
        this.code = code;
        this.message = message;
    }

    public boolean isHandled() {
        return handled;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
