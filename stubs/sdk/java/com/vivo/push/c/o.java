// Stand-in for the vivo push SDK (vendor AAR, no registry): the base of the client's command handlers, named by
// callers only as c.o. A handler is made for one command; run() hands it to a(command), which passes the
// result to the receiver c (with the context a).
package com.vivo.push.c;

import android.content.Context;

import com.vivo.push.sdk.PushMessageCallback;

public abstract class o implements Runnable {
    public Context a;
    public PushMessageCallback c;
    private final com.vivo.push.g command;

    public o(com.vivo.push.g command) {
        this.command = command;
    }

    @Override
    public final void run() {
        a(command);
    }

    public abstract void a(com.vivo.push.g command);
}
