/*
 * Immutable result of an ad request check, built by c.a with final public fields.
 */
package com.tt.option.ad;

/**
 * Result of checking an ad request: a = allowed; otherwise b is the error code and c the message
 * sent back to the mini app.
 */
public class a_2 {
    public final boolean a;
    public final int b;
    public final String c;

    public a_2(boolean allowed, int code, String msg) {
        this.a = allowed;
        this.b = code;
        this.c = msg;
    }
}
