package com.bytedance.bdp;

import java.io.File;

/**
 * A package downloaded and verified: its file, how many files it holds and its size.
 */
public class DownloadResult {
    public final File pkgFile;
    public final int fileCount;
    public final long size;

    public DownloadResult(File pkgFile, int fileCount, long size) {
        this.pkgFile = pkgFile;
        this.fileCount = fileCount;
        this.size = size;
    }
}
