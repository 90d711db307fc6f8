/*
 * Turns the outcome of a synchronous host call into a single answer. onResult makes a call that
 * was not made into a null answer and logs it, then passes the answer both to the optional
 * listener and back to the caller.
 */
package com.tt.miniapp.process;

import androidx.annotation.Nullable;

import com.bytedance.bdp.CrossProcessCallback;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * Takes the outcome of a synchronous call to the host and hands its answer on to a listener.
 */
public class CrossProcessCallbackImpl implements CrossProcessCallback {
    @Nullable
    private final CrossProcessCallback listener;

    public CrossProcessCallbackImpl(@Nullable CrossProcessCallback listener) {
        this.listener = listener;
    }

    /** The answer of the call, or null when the call could not be made; the listener hears the same. */
    public CrossProcessDataEntity onResult(String callType, @Nullable CrossProcessDataEntity data, boolean called) {
        if (!called) {
            AppBrandLogger.w("CrossProcessCallbackImpl", "call not made:", callType);
        }
        // A call that was not made yields null even when data was passed, so neither the listener
        // nor the caller sees that data.
        CrossProcessDataEntity answer = called ? data : null;
        onCallback(answer);
        return answer;
    }

    @Override
    public void onCallback(@Nullable CrossProcessDataEntity result) {
        if (listener != null) {
            listener.onCallback(result);
        }
    }
}
