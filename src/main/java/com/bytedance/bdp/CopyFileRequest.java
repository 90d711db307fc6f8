/*
 * Immutable pair of source and destination paths for one copy.
 */
package com.bytedance.bdp;

/** A file to copy, by its sandbox paths. */
public final class CopyFileRequest {
    public final String srcPath;
    public final String destPath;

    public CopyFileRequest(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }
}
