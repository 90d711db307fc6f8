/*
 * Immutable offset and length of a read; neither value is range-checked here.
 */
package com.bytedance.bdp;

/**
 * The part of a source a reader wants: from offset, length bytes (-1: to the end).
 */
public class ReadOptions {
    public final long offset;
    public final long length;

    public ReadOptions(long offset, long length) {
        this.offset = offset;
        this.length = length;
    }
}
