// Stand-in for the vivo push SDK (vendor AAR, no registry): the handler p's hand-off to the main thread (named by
// callers only by its binary name p$2): gives the receiver the result of setting aliases.
package com.vivo.push.c;

import java.util.List;

final class p$2 implements Runnable {
    private final o command;
    private final int errorCode;
    private final List<String> succeeded;
    private final List<String> failed;
    private final String requestId;

    p$2(o command, int errorCode, List<String> succeeded, List<String> failed, String requestId) {
        this.command = command;
        this.errorCode = errorCode;
        this.succeeded = succeeded;
        this.failed = failed;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if (command.c != null) {
            command.c.onSetAlias(command.a, errorCode, succeeded, failed, requestId);
        }
    }
}
