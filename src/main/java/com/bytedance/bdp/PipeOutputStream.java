/*
 * Writes bytes into a connected StreamBuffer, which serves as the reading side of a pipe. The
 * constructor connects at once, and connect resets the buffer's positions and marks it connected,
 * so a second stream can't attach to the same buffer. Writes are passed to the buffer's receive
 * methods, flush wakes threads waiting on the buffer's monitor, and close signals the end of data
 * through receivedLast.
 */
package com.bytedance.bdp;

import java.io.IOException;
import java.io.OutputStream;

public class PipeOutputStream extends OutputStream {
    public StreamBuffer input;
    
    public PipeOutputStream(StreamBuffer output) {
        super();
        this.connect(output);
    }
    
    public synchronized void connect(StreamBuffer buffer) {
        try {
            if (buffer == null) {
                // throw null raises a NullPointerException, which rethrow passes on unchanged.
                throw null;
            }
            if ((this.input != null) || (buffer.connected)) {
                throw new IOException("Already connected");
            }
            
            this.input = buffer;
            buffer.writePos = -1;
            buffer.readPos = 0;
            buffer.connected = true;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public void close() {
        StreamBuffer in = input;
        if (in != null) {
            in.receivedLast();
        }
    }
    
    @Override
    public synchronized void flush() {
        StreamBuffer in = input;
        if (in != null) {
            // notifyAll must be called while holding the buffer's monitor; otherwise it throws
            // IllegalMonitorStateException.
            synchronized (in) {
                this.input.notifyAll();
            }
        }
    }
    
    @Override
    public void write(int value) throws IOException {
        StreamBuffer in = input;
        if (in == null) {
            throw new IOException("Pipe not connected");
        }
        in.receiveByte(value);
    }
    
    @Override
    public void write(byte[] bytes, int off, int len) {
        try {
            StreamBuffer in = input;
            if (in == null) {
                throw new IOException("Pipe not connected");
            }
            if (bytes == null) {
                throw null;
            }
            
            // The last two tests also catch int overflow: off 1 with len Integer.MAX_VALUE wraps
            // to a negative sum, which fails the final test.
            if ((off < 0) || (off > bytes.length) || (len < 0) || ((off + len) > bytes.length) || ((off + len) < 0)) {
                throw new IndexOutOfBoundsException();
            }
            
            if (len == 0) {
                return;
            }
            in.receiveBytes(bytes, off, len);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
