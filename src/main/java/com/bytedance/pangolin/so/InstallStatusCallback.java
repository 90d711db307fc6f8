/*
 * SoDownloader reports through this interface; progress counts bytes read, against a total of -1
 * when the length is unknown.
 */
package com.bytedance.pangolin.so;

/**
 * Result of installing the mini-game runtime libraries: progress while downloading, then exactly
 * one of onSuccess or onFailed.
 */
public interface InstallStatusCallback {
    void onSuccess(int code);

    void onFailed(int code, String msg);

    void onProgress(int progress, int total);
}
