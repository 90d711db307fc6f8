/*
 * Keeps one process-wide map from upload task id to its OkHttp Call, so that an upload can be
 * aborted by id. Entries go in at register and leave at unregister, abort or notifyFailure. The
 * map is concurrent because these calls come both from the API handler and from OkHttp's callback
 * threads.
 */
package com.bytedance.bdp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * The running uploads by task id (each an OkHttp call whose body is an UploadRequestBody), and how
 * their progress and failure reach their listener.
 */
public final class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();

    /** Hears an upload's bytes sent so far (of the total) and its failure. */
    public interface ProgressListener {
        void onProgress(long totalBytes, long sentBytes);

        void onFailure(int uploadTaskId, Throwable error);
    }

    public static UploadManager getInst() {
        return INSTANCE;
    }

    /** Keeps the upload's call under its task id until it ends or is aborted. */
    public void register(int uploadTaskId, Call call) {
        // A repeated id replaces the earlier call, which can then no longer be aborted.
        calls.put(uploadTaskId, call);
    }

    /** The upload ended: it is no longer abortable. */
    public void unregister(int uploadTaskId) {
        calls.remove(uploadTaskId);
    }

    /** Cancels the upload; false when no upload runs under that id. */
    public boolean abort(int uploadTaskId) {
        // Removing before cancelling means two aborts of one id cancel once; the second returns
        // false.
        Call call = calls.remove(uploadTaskId);
        if (call == null) {
            return false;
        }
        call.cancel();
        return true;
    }

    /** The upload failed: its call (when known) is cancelled and dropped, and the listener hears why. */
    public static void notifyFailure(ProgressListener listener, Call call, int uploadTaskId, Throwable error) {
        if (call != null) {
            call.cancel();
        }
        // The entry is dropped even when call is null, so a failed task is never abortable
        // afterwards.
        INSTANCE.calls.remove(uploadTaskId);
        if (listener != null) {
            listener.onFailure(uploadTaskId, error);
        }
    }
}
