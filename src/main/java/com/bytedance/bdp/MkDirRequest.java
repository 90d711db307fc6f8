/*
 * Immutable value naming the directory to create and whether its parents come along.
 */
package com.bytedance.bdp;

/** A directory to make; recursive makes its missing parents too. */
public final class MkDirRequest {
    public final String dirPath;
    public final boolean recursive;

    public MkDirRequest(String dirPath, boolean recursive) {
        this.dirPath = dirPath;
        this.recursive = recursive;
    }
}
