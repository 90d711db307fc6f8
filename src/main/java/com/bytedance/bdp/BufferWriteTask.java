/*
 * Writes the bytes that a BufferedStreamWriter.BufferState holds between its written mark and its
 * limit to the state's output. It is a Runnable, so the flush can run on another thread.
 */
package com.bytedance.bdp;

import java.io.IOException;
import java.io.OutputStream;

public class BufferWriteTask implements Runnable {
    public final BufferedStreamWriter.BufferState sink;

    public BufferWriteTask(BufferedStreamWriter.BufferState bufferState) {
        this.sink = bufferState;
    }

    /** Holds the state's lock, so the writer's bytes and limit are seen whole. */
    @Override
    public void run() {
        synchronized (sink) {
            // With nothing past the mark, for example written 10 and limit 10, the task does
            // nothing.
            if (sink.written < sink.limit) {
                try {
                    int targetLimit = sink.limit;
                    OutputStream output = sink.output;
                    byte[] bytes = sink.bytes;
                    int offset = sink.written;
                    int length = targetLimit - sink.written;
                    output.write(bytes, offset, length);
                    // The mark moves only after write returns, so on an IOException the same range
                    // stays pending for a later run.
                    sink.written = targetLimit;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
