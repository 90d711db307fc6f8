package com.bytedance.bdp;

import java.io.OutputStream;
import java.util.Arrays;

/**
 * Collects bytes for a stream and writes them out on the tool executor (BufferWriteTask), the part
 * not yet written each time.
 */
public class BufferedStreamWriter {
    /** The bytes collected (up to limit) and how many of them are written. */
    public static final class BufferState {
        public final OutputStream output;
        public byte[] bytes = new byte[4096];
        public int limit;
        public int written;

        public BufferState(OutputStream output) {
            this.output = output;
        }
    }

    private final BufferState state;

    public BufferedStreamWriter(OutputStream output) {
        this.state = new BufferState(output);
    }

    /** Takes the state's lock, as BufferWriteTask does while it writes. */
    public void write(byte[] data, int offset, int length) {
        synchronized (state) {
            if (state.limit + length > state.bytes.length) {
                state.bytes = Arrays.copyOf(state.bytes, Math.max(state.bytes.length * 2, state.limit + length));
            }
            System.arraycopy(data, offset, state.bytes, state.limit, length);
            state.limit += length;
        }
        BdpExecutors.getToolExecutor().execute(new BufferWriteTask(state));
    }
}
