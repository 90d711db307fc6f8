/*
 * Contract for reading fixed-size buffers, ints and strings of a given length, in order.
 */
package com.bytedance.bdp;

/**
 * Reading of little-endian values and UTF-8 strings from a byte source.
 */
public interface ByteDataInput {
    void readFully(byte[] sink);

    int readInt();

    String readString(long length);
}
