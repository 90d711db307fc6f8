/*
 * Wraps an input stream so that every byte read is also copied to an output stream, and reports to
 * a NetworkRequestTracker: received byte counts on each read, encoded-byte deltas from an optional
 * ByteCounter after each write, loading finished at end of stream and loading failed on a read
 * error. Read IOExceptions are rethrown, but write IOExceptions only close the output, so the
 * reader does not see a broken copy. Closing drains any unread input first so the copy is
 * complete, then closes both streams. Mark and reset are not supported.
 */
package com.bytedance.bdp;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TeeInputStream extends FilterInputStream {
    @Nullable
    public final ByteCounter counter;
    /**
     * Set once a read returns -1; close checks it to skip draining.
     */
    @GuardedBy("this")
    public boolean eof;
    @GuardedBy("this")
    @Nullable
    public byte[] skipBuffer;
    /**
     * True once the output has been closed or a write to it failed; later writes are dropped.
     */
    @GuardedBy("this")
    public boolean closed;
    public final OutputStream output;
    /**
     * Counter value at the last progress report, so each report sends only the bytes added since.
     */
    public long lastBytes = 0;
    public final NetworkRequestTracker listener;

    @Override // java.io.InputStream
    public boolean markSupported() {
        return false;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public void mark(int readLimit) {
    }

    public TeeInputStream(InputStream in, String str, OutputStream output, @Nullable ByteCounter byteCounter, NetworkRequestTracker recorder) {
        super(in);
        this.output = output;
        this.counter = byteCounter;
        this.listener = recorder;
        this.closed = false;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public void reset() {
        throw new UnsupportedOperationException("Mark not supported");
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized long skip(long n) throws IOException {
        if (this.skipBuffer == null) {
            this.skipBuffer = new byte[1024];
        }
        long skipped = 0;
        byte[] buffer = this.skipBuffer;
        while (skipped < n) {
            // The cast cannot truncate, because the value is at most the buffer length.
            int readed = read(buffer, 0, (int) Math.min(buffer.length, n - skipped));
            if (readed == -1) {
                break;
            }
            skipped += readed;
        }
        return skipped;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        try {
            int result = this.in.read();
            // checkEof runs before counting, so the finished report fires on the very read that
            // returns -1.
            checkEof(result);
            if (result != -1) {
                this.listener.addReceivedBytes(1);
                writeByte(result);
            }
            return result;
        } catch (IOException e) {
            this.listener.reportLoadingFailed(e);
            throw e;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    /**
     * closeOutput ignores repeat calls, but reportLoadingFinished is called again on each read
     * that returns -1.
     */
    public final synchronized int checkEof(int result) {
        if (result == -1) {
            closeOutput();
            this.listener.reportLoadingFinished();
            this.eof = true;
        }
        return result;
    }

    public final synchronized void writeByte(int b) {
        if (this.closed) {
            return;
        }
        try {
            this.output.write(b);
            reportProgress();
        } catch (IOException e) {
            // A failed copy closes the output so later writes are skipped; the read itself still
            // returns its data.
            closeOutput();
        }
    }

    public final synchronized void writeBytes(byte[] buffer, int offset, int byteCount) {
        if (this.closed) {
            return;
        }
        try {
            this.output.write(buffer, offset, byteCount);
            reportProgress();
        } catch (IOException e) {
            closeOutput();
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            int result = this.in.read(buffer, byteOffset, byteCount);
            checkEof(result);
            if (result != -1) {
                this.listener.addReceivedBytes(result);
                writeBytes(buffer, byteOffset, result);
            }
            return result;
        } catch (IOException e) {
            this.listener.reportLoadingFailed(e);
            throw e;
        }
    }

    public final synchronized void closeOutput() {
        if (!this.closed) {
            try {
                this.output.close();
                // A final progress report follows the close so the tracker gets the counter's last
                // value.
                reportProgress();
            } catch (IOException e) {
            } finally {
                // closed is set even if close throws, so the output is not closed twice.
                this.closed = true;
            }
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        try {
            // Unread input is read to the end first, so the copy receives the full body and
            // loading finished is reported before the underlying stream closes.
            if (!this.eof) {
                byte[] discardBuffer = new byte[1024];
                do {
                } while (read(discardBuffer) != -1);
            }
        } finally {
            // The finally block closes both streams even if draining throws.
            super.close();
            closeOutput();
        }
    }

    public final void reportProgress() {
        if (this.counter != null) {
            long currentCount = this.counter.count();
            // Delta since the last report, narrowed to int; a counter at 5000 after a previous
            // 3000 reports 2000.
            int delta = (int) (currentCount - this.lastBytes);
            this.listener.addEncodedBytes(delta);
            this.lastBytes = currentCount;
        }
    }
}
