/*
 * Abstract holder of a callback's process id and registry id; subclasses supply onResult, which
 * may receive null data.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * The answer to a cross-process call, registered (CallbackRegistry) under an id until it comes.
 */
public abstract class ProcessDataCallback {
    private String processId;
    /**
     * -1 means no id has been assigned yet, and only code in this package can set one.
     */
    private int callbackId = -1;

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getProcessId() {
        return processId;
    }

    public int getCallbackId() {
        return callbackId;
    }

    void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public abstract void onResult(@Nullable CrossProcessDataEntity data);
}
