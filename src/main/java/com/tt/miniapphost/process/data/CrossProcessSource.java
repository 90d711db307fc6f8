/*
 * An immutable pair of the caller's process name and its callback id, both set once in the
 * constructor and only read afterwards.
 */
package com.tt.miniapphost.process.data;

/**
 * Where a cross-process call came from: the calling process and the id its callback is
 * registered under there.
 */
public class CrossProcessSource {
    private final String callerProcess;
    private final int callbackId;

    public CrossProcessSource(String callerProcess, int callbackId) {
        this.callerProcess = callerProcess;
        this.callbackId = callbackId;
    }

    public String getCallerProcess() {
        return callerProcess;
    }

    public int getCallbackId() {
        return callbackId;
    }
}
