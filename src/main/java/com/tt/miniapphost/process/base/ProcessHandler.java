/*
 * Forwards a synchronous cross-process call to CrossProcessManager and returns its answer
 * unchanged; RemoteException is only declared, never thrown here.
 */
package com.tt.miniapphost.process.base;

import android.os.RemoteException;

import com.bytedance.bdp.CrossProcessManager;
import com.tt.miniapphost.process.data.CrossProcessCallEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * The connection to the host process. The runtime runs in the host's own process here, so a call
 * goes straight to the bridge.
 */
public class ProcessHandler {
    public CrossProcessDataEntity callSync(CrossProcessCallEntity entity) throws RemoteException {
        return CrossProcessManager.invokeSync(entity);
    }
}
