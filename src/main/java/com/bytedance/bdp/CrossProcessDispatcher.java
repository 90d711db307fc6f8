/*
 * Single-method handler used by CrossProcessBridge; the callback it receives is null when the
 * registry held none for the call.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import com.tt.miniapphost.process.data.CrossProcessCallEntity;

/**
 * Handles the calls that reach one process; the answer, if the caller wants one, goes to the
 * callback.
 */
public interface CrossProcessDispatcher {
    void dispatch(CrossProcessCallEntity call, @Nullable ProcessDataCallback callback);
}
