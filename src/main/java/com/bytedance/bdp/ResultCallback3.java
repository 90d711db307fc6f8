/*
 * Receives the downloaded file once a download yields its result.
 */
package com.bytedance.bdp;

public interface ResultCallback3 {
    void onResult(DownloadedFile downloadedFile);
}
