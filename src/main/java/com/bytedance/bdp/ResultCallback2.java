/*
 * Callback reporting a result with file path and digest, errors, failures, completion and
 * DownloadResult events.
 */
package com.bytedance.bdp;

import androidx.annotation.MainThread;

public interface ResultCallback2 {
    void onResult(int resultCode, String resultMsg, String filePath, String digest);

    @MainThread
    void onError(int resultCode);

    void onFailure(int resultCode, String msg);
    void onComplete();

    void onEvent(DownloadResult downloadResult);
}
