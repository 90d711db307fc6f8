/*
 * Supplies the host-side data handlers as two lists, one of synchronous cross-process handlers and
 * one of asynchronous handlers.
 */
package com.tt.option.hostdata;

import com.tt.miniapphost.process.handler.AsyncHostDataHandler;
import com.tt.miniapphost.process.handler.CrossProcessHandler;

import java.util.List;

public interface HostOptionCallHandlerDepend {
    List<CrossProcessHandler> createSyncHostDataHandlerList();

    List<AsyncHostDataHandler> createAsyncHostDataHandlerList();
}
