package com.tt.miniapphost.process.handler;

/**
 * A host-data handler that answers later rather than in the call (see
 * HostOptionCallHandlerDepend.createAsyncHostDataHandlerList).
 */
public interface AsyncHostDataHandler {
}
