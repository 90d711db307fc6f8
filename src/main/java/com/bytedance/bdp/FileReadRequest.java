/*
 * Immutable input of FileManagerService.read; both fields are set once in the constructor.
 */
package com.bytedance.bdp;

/**
 * A file to read: its sandbox path, and the encoding to read it as text in (empty: as bytes).
 */
public final class FileReadRequest {
    public final String filePath;
    public final String encoding;

    public FileReadRequest(String filePath, String encoding) {
        this.filePath = filePath;
        this.encoding = encoding;
    }
}
