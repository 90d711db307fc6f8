/*
 * Single-method listener for a cross-process result; CrossProcessBridge.callAsync calls it on its
 * worker thread.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * Hears the answer of a cross-process call; null when there was none.
 */
public interface CrossProcessCallback {
    void onCallback(@Nullable CrossProcessDataEntity result);
}
