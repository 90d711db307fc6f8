/*
 * Contract for a reader that is opened before reading, reports its length and progress, and is
 * closed afterwards.
 */
package com.bytedance.bdp;

import java.io.IOException;

/**
 * Sequential little-endian reading of a stream that is opened first (see ResponseBodyStream).
 * readFully throws the stream's IOException unchecked.
 */
public interface DataReader {
    /**
     * Fails with ErrorCodeException when the stream cannot be opened.
     */
    void open() throws ErrorCodeException;

    /** Bytes the stream holds in all; 0 when not known. */
    long contentLength();

    void setProgressCallback(StreamUtils.ProgressListener progressCallback);

    /** -1 at the end of the stream. */
    int read(byte[] sink, int offset, int byteCount) throws IOException;

    void readFully(byte[] sink);

    int readInt();

    void close();
}
