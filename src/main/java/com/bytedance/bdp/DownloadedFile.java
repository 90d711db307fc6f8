package com.bytedance.bdp;

/**
 * One file of a package being downloaded: its identifier (app id and file name), its name in the
 * package, and where it lies in the package file.
 */
public class DownloadedFile {
    private final String identifier;
    private final String fileName;
    private final long offset;
    private final long size;

    public DownloadedFile(String appId, String fileName, long offset, long size) {
        this.identifier = appId + "/" + fileName;
        this.fileName = fileName;
        this.offset = offset;
        this.size = size;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getFileName() {
        return fileName;
    }

    public long getOffset() {
        return offset;
    }

    public long getSize() {
        return size;
    }
}
