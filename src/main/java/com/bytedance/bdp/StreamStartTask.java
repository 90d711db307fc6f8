/*
 * A Runnable that copies one new range of a StreamEntry's bytes into the entry's bufferReader.
 */
package com.bytedance.bdp;


/**
 * Moves the bytes of a cached stream that arrived since the last run (from its position up to its
 * end offset) into the stream's pipe.
 */
public class StreamStartTask implements Runnable {
    private final StreamCache.StreamEntry entry;

    public StreamStartTask(StreamCache.StreamEntry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        byte[] data;
        int from;
        int to;
        // The range is read and the position advanced under the entry's lock, so two runs never
        // write the same bytes; the write itself runs outside the lock. Example: position 100 and
        // endOffset 250 write bytes 100 to 249 and leave position at 250.
        synchronized (entry) {
            data = entry.data;
            from = entry.position;
            to = entry.endOffset;
            if (data == null || entry.bufferReader == null || from >= to) {
                return;
            }
            entry.position = to;
        }
        try {
            entry.bufferReader.write(data, from, to - from);
        } catch (RuntimeException e) {
            // A pipe with no reader left has nowhere to put the bytes.
            com.tt.miniapphost.AppBrandLogger.w("StreamStartTask", "pipe write failed", e);
        }
    }
}
