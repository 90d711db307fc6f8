/*
 * Each task ends in one of two ways: an output path, or a code with a message.
 */
package com.bytedance.bdp;

/**
 * Hears how a media-editing task ended: its output file, or a failure code and message.
 */
public interface TaskCallback {
    void onSuccess(String outputPath);

    void onFailure(int code, String message);
}
