package com.bytedance.bdp;

/** A directory to delete; recursive deletes what it holds too. */
public final class DeleteDirRequest {
    public final String dirPath;
    public final boolean recursive;

    public DeleteDirRequest(String dirPath, boolean recursive) {
        this.dirPath = dirPath;
        this.recursive = recursive;
    }
}
