/*
 * Receives download events: start, progress, completion with the file and a success flag, and
 * failure with a code and message.
 */
package com.bytedance.bdp;

import androidx.annotation.WorkerThread;

import java.io.File;

public interface DownloadListener {
    @WorkerThread
    void onStart();

    void onProgress(int progress);

    void onComplete(File file, boolean success);

    @WorkerThread
    void onFail(String errorCode, String errorMsg);
}
