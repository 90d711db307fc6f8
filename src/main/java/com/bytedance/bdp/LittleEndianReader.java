package com.bytedance.bdp;

public abstract class LittleEndianReader implements DataReader {

    public final int readInt() {
        byte[] rawBytes = new byte[4];
        readFully(rawBytes);
        // Assembles four bytes in little-endian order, so bytes 01 02 00 00 give 0x0201, or 513.
        return (rawBytes[0] & 0xff) | ((rawBytes[1] & 0xff) << 8) | ((rawBytes[2] & 0xff) << 16) | ((rawBytes[3] & 0xff) << 24);
    }
}
