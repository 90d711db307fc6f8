/*
 * An in-memory InputStream that writers feed through receiveByte and receiveBytes and end with
 * receivedLast. Every method shares the object's monitor, and each write or end wakes waiting
 * readers with notifyAll. The array keeps every byte from the start, and readPos only moves
 * forward through it.
 */
package com.bytedance.bdp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The reading end of a pipe (PipeOutputStream writes into it). It grows as needed, so the writer
 * never waits; a reader waits until bytes come or the writer is done (receivedLast).
 * writePos is -1 while nothing has been written, then the number of bytes written; readPos is the
 * next byte to read.
 */
public class StreamBuffer extends InputStream {
    public boolean connected;
    public int writePos = -1;
    public int readPos;
    private byte[] bytes = new byte[8192];
    private boolean closedByWriter;

    public synchronized void receiveByte(int value) {
        ensureRoom(1);
        // written() maps the initial -1 to 0, so the first byte lands at index 0.
        bytes[written()] = (byte) value;
        writePos = written() + 1;
        notifyAll();
    }

    public synchronized void receiveBytes(byte[] source, int offset, int length) {
        ensureRoom(length);
        System.arraycopy(source, offset, bytes, written(), length);
        writePos = written() + length;
        notifyAll();
    }

    /** The writer is done: readers get the rest, then the end of the stream. */
    public synchronized void receivedLast() {
        closedByWriter = true;
        notifyAll();
    }

    @Override
    public synchronized int read() throws IOException {
        if (!awaitBytes()) {
            return -1;
        }
        // Masked to 0..255 so that a byte of 0xFF does not read as -1, the end-of-stream value.
        return bytes[readPos++] & 0xff;
    }

    @Override
    public synchronized int read(byte[] sink, int offset, int length) throws IOException {
        if (length == 0) {
            // A zero-length read returns at once without waiting, even at the end of the stream.
            return 0;
        }
        if (!awaitBytes()) {
            return -1;
        }
        int n = Math.min(length, written() - readPos);
        System.arraycopy(bytes, readPos, sink, offset, n);
        readPos += n;
        return n;
    }

    @Override
    public synchronized int available() {
        return written() - readPos;
    }

    private int written() {
        return Math.max(writePos, 0);
    }

    private void ensureRoom(int length) {
        if (written() + length > bytes.length) {
            // The array doubles, or grows to the exact need if that is larger: 8192 bytes full
            // plus 100 more gives 16384, while 8192 plus 20000 gives 28192.
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, written() + length));
        }
    }

    /** False when all bytes are read and the writer is done. */
    private boolean awaitBytes() throws IOException {
        // This is a loop because notifyAll wakes every reader and wait may return spuriously. A
        // reader leaves only with bytes to read or at the end.
        while (readPos >= written()) {
            if (closedByWriter) {
                return false;
            }
            try {
                wait();
            } catch (InterruptedException e) {
                // The interrupt flag is set again before the IO exception, so the caller can still
                // see it.
                Thread.currentThread().interrupt();
                throw new java.io.InterruptedIOException();
            }
        }
        return true;
    }
}
