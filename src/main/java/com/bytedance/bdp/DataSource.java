/*
 * Abstract byte source with read options, full and partial reads, a rewind to the start, close and
 * a total length.
 */
package com.bytedance.bdp;

import java.io.IOException;

/**
 * A source of bytes read in order from a cursor of its own.
 */
public abstract class DataSource {
    public abstract void setOptions(ReadOptions options);

    /** Fills the buffer or throws the source's IOException unchecked. */
    public abstract void readFully(byte[] buffer);

    /** -1 at the end. */
    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    /** Back to the start. */
    public abstract void reset();

    public abstract void close();

    public abstract long getLength();
}
