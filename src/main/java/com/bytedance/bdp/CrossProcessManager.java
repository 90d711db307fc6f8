/*
 * A static front for calls between the host process and mini-app processes. Each method first
 * makes sure the shared bridge exists, then forwards to it. Sync calls block on a worker thread
 * and return the reply, and async calls take an optional callback. sendCallback answers an earlier
 * request by routing its result back to the caller's process. The casts assume bridge holds a
 * CrossProcessBridge, the only type ensureBridge creates.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tt.miniapphost.process.data.CrossProcessCallEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.process.data.CrossProcessSource;

public class CrossProcessManager {

    /**
     * Created once by ensureBridge, and every method below reads it only after calling that
     * method.
     */
    public static ExtensionMarker bridge;

    // Lazily creates the shared bridge; always returns true.
    @AnyThread
    public static boolean ensureBridge() {
        // The unlocked test skips the lock once the bridge exists. The locked re-test stops two
        // racing threads from each creating a bridge.
        if (bridge == null) {
            synchronized (CrossProcessManager.class) {
                if (bridge == null) {
                    bridge = new CrossProcessBridge();
                }
            }
        }
        return true;
    }

    @WorkerThread
    public static void dispatch(@NonNull CrossProcessCallEntity callEntity, int i) {
        ensureBridge();
        ((CrossProcessBridge) bridge).dispatch(callEntity, i);
    }

    @AnyThread
    public static void sendCallback(@NonNull CrossProcessSource crossProcessSource, @Nullable CrossProcessDataEntity crossProcessDataEntity, boolean z) {
        ensureBridge();
        CrossProcessBridge crossProcessBridge = (CrossProcessBridge) bridge;
        String str = crossProcessSource.getCallerProcess();
        CrossProcessDataEntity.Builder builder = CrossProcessDataEntity.Builder.create();
        // This metadata lets the caller match the reply to its request by callback id, and z
        // travels as finishCallBack.
        builder.put("callbackId", crossProcessSource.getCallbackId());
        builder.put("finishCallBack", z);
        CrossProcessDataEntity callbackData = builder.build();
        // A caller named "hostProcess" gets the reply on "hostProcess_callback", and any other
        // caller gets it on "miniAppProcess_callback". No callback is passed, so nothing reports
        // back after delivery.
        crossProcessBridge.callAsync(TextUtils.equals(str, "hostProcess") ? new CrossProcessCallEntity(str, "hostProcess_callback", crossProcessDataEntity, callbackData)
                : new CrossProcessCallEntity(str, "miniAppProcess_callback", crossProcessDataEntity, callbackData), null);
    }

    @AnyThread
    public static void sendToHost(@NonNull String str, @Nullable CrossProcessDataEntity crossProcessDataEntity, @Nullable CrossProcessCallback crossProcessCallback) {
        ensureBridge();
        ExtensionMarker extensionMarker = bridge;
        // Always targets "hostProcess", while sendToProcess takes the target process as its first
        // argument.
        CrossProcessCallEntity crossProcessCallEntity = new CrossProcessCallEntity("hostProcess", str, crossProcessDataEntity);
        ((CrossProcessBridge) extensionMarker).callAsync(crossProcessCallEntity, crossProcessCallback);
    }

    @AnyThread
    public static void sendToProcess(@NonNull String str, @NonNull String str2, @Nullable CrossProcessDataEntity crossProcessDataEntity, @Nullable CrossProcessCallback crossProcessCallback) {
        ensureBridge();
        ExtensionMarker extensionMarker = bridge;
        CrossProcessCallEntity crossProcessCallEntity = new CrossProcessCallEntity(str, str2, crossProcessDataEntity);
        ((CrossProcessBridge) extensionMarker).callAsync(crossProcessCallEntity, crossProcessCallback);
    }

    @AnyThread
    public static void setDispatcher(@Nullable CrossProcessDispatcher crossProcessDispatcher) {
        ensureBridge();
        ((CrossProcessBridge) bridge).setDispatcher(crossProcessDispatcher);
    }

    @Nullable
    @WorkerThread
    public static CrossProcessDataEntity callHostProcess(@NonNull String str, @Nullable CrossProcessDataEntity crossProcessDataEntity) {
        ensureBridge();
        // Blocks until the host replies, and the returned entity may be null.
        return ((CrossProcessBridge) bridge).callHost(new CrossProcessCallEntity("hostProcess", str, crossProcessDataEntity));
    }

    @Nullable
    @WorkerThread
    public static CrossProcessDataEntity invokeSync(@NonNull CrossProcessCallEntity callEntity) {
        ensureBridge();
        return ((CrossProcessBridge) bridge).callSync(callEntity);
    }
}
