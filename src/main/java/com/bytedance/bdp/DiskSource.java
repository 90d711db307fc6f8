package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a file from a position this object keeps (position, moved by each read). The file stays
 * open until close; a file that cannot be opened reads as empty.
 */
public class DiskSource extends LittleEndianReader2 {
    public RandomAccessFile randomAccessFile;
    public int position;

    public DiskSource(File file) {
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
        } catch (IOException e) {
            AppBrandLogger.e("DiskSource", "cannot open", file, e);
        }
    }

    /** -1 at the end of the file. */
    public int read(byte[] sink, int offset, int length) throws IOException {
        if (randomAccessFile == null) {
            return -1;
        }
        randomAccessFile.seek(position);
        int n = randomAccessFile.read(sink, offset, length);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    /** Throws EOFException (unchecked) when the file ends first. */
    @Override
    public void readFully(byte[] sink) {
        try {
            int done = 0;
            while (done < sink.length) {
                int n = read(sink, done, sink.length - done);
                if (n < 0) {
                    throw new EOFException("file ends at " + position);
                }
                done += n;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public long length() throws IOException {
        return randomAccessFile == null ? 0 : randomAccessFile.length();
    }

    public void close() {
        StreamUtils.closeQuietly(randomAccessFile);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
