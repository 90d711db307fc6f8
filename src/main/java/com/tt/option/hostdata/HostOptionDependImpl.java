/*
 * Default lazy value for the host handler dependency that provides nothing: create yields no
 * instance, and both handler-list methods return null rather than empty lists, so callers must
 * treat null as no handlers.
 */
package com.tt.option.hostdata;

import com.tt.miniapphost.process.handler.AsyncHostDataHandler;
import com.tt.miniapphost.process.handler.CrossProcessHandler;
import com.tt.option.LazyValue;

import java.util.List;

public class HostOptionDependImpl extends LazyValue<HostOptionCallHandlerDepend> implements HostOptionCallHandlerDepend {
    @Override
    public HostOptionCallHandlerDepend create() {
        return null;
    }

    @Override
    public List<CrossProcessHandler> createSyncHostDataHandlerList() {
        return null;
    }

    @Override
    public List<AsyncHostDataHandler> createAsyncHostDataHandlerList() {
        return null;
    }
}
