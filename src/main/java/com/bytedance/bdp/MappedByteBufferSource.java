/*
 * Reads a file through a read-only memory map covering its whole length and keeps the inherited
 * position in step with the buffer. Any failure, including a map that was never made, falls back
 * to the DiskSource read of the same bytes.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class MappedByteBufferSource extends DiskSource {
    public MappedByteBuffer mappedBuffer;

    public MappedByteBufferSource(File path) {
        super(path);
        try {
            // With no open file the map is never created and stays null, so every later read
            // throws inside its try and takes the fallback path.
            if (null != randomAccessFile) {
                mappedBuffer = randomAccessFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, path.length());
            }
        } catch (IOException e) {
            AppBrandLogger.e("MappedByteBufferDiskSource", e);
        }
    }

    @Override
    public int read(byte[] p, int off, int len) throws IOException {
        try {
            // Seeks only when the buffer has drifted from the inherited position. The Buffer cast
            // binds the call to Buffer.position(int), which runtimes older than Java 9 also
            // provide.
            if (mappedBuffer.position() != position) {
                ((Buffer) mappedBuffer).position(position);
            }
            // get throws when fewer than len bytes remain, for example len 10 with 4 left; nothing
            // is transferred then, and the catch rereads through super.read.
            mappedBuffer.get(p, off, len);
            position += len;
            return len;
        } catch (Exception e) {
            AppBrandLogger.eWithThrowable("MappedByteBufferDiskSource", "read", e);
            return super.read(p, off, len);
        }
    }

    @Override
    public void readFully(byte[] b) {
        try {
            if (mappedBuffer.position() != position) {
                ((Buffer) mappedBuffer).position(position);
            }
            mappedBuffer.get(b);
            position += b.length;
        } catch (Exception e) {
            AppBrandLogger.eWithThrowable("MappedByteBufferDiskSource", "readFully", e);
            super.readFully(b);
        }
    }
}
