/*
 * Buffers gzip-compressed bytes in memory and decodes them only on close. The decoded result is
 * copied to the wrapped stream in 8 KB chunks, and that stream is then closed.
 */
package com.bytedance.bdp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Decoding of gzip data written to a stream.
 */
public final class GzipStreams {
    private GzipStreams() {
    }

    /** A stream that takes gzip data and, when closed, writes the decoded bytes to out. */
    public static OutputStream wrap(final OutputStream out) {
        return new ByteArrayOutputStream() {
            private boolean closed;

            @Override
            public void close() throws IOException {
                if (closed) {
                    return;
                }
                // The flag is set before decoding, so a second close does nothing, even when the
                // first one threw while decoding.
                closed = true;
                try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(toByteArray()))) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                // out is closed only after every decoded byte has been written to it.
                out.close();
            }
        };
    }
}
