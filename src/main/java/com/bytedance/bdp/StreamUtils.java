/*
 * Okio stream helpers that gunzip a byte array into a UTF-8 string, wrap a Source to report
 * cumulative bytes read, and close resources while swallowing checked exceptions.
 */
package com.bytedance.bdp;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public final class StreamUtils {

    /**
     * Returns an empty string if the data is not valid gzip or reading fails.
     */
    public static String decompressGzip(byte[] gzipData) {
        BufferedSource bufferedSource = null;
        try {
            Source source = Okio.source(new ByteArrayInputStream(gzipData));
            bufferedSource = Okio.buffer(new GzipSource(source));
            return bufferedSource.readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered source also closes the gzip and byte sources beneath it.
            StreamUtils.closeQuietly(bufferedSource);
        }
        return "";
    }

    public interface ProgressListener {

        void onProgress(long totalReadBytes);
    }

    public static Source wrapWithProgress(final Source source, final ProgressListener listener) {
        if (listener == null) {
            return source;
        }
        return new ForwardingSource(source) {
            public long totalRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long numBytes = super.read(sink, byteCount);
                // End of stream returns -1 and is not reported; reads of 8192 then 4000 bytes
                // report 8192 and then 12192.
                if (numBytes > 0) {
                    totalRead += numBytes;
                    listener.onProgress(totalRead);
                }
                return numBytes;
            }
        };
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            // Runtime exceptions still propagate; only checked ones are ignored.
            throw rethrown;
        } catch (Exception ignored) {
        }
    }
}
