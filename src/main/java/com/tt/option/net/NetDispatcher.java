/*
 * Streamed request writer that accepts byte chunks at an offset, can be flushed and checked for
 * closure, and takes context, trace, collected-data and upload settings through configure.
 */
package com.tt.option.net;

import java.util.List;
import java.util.Map;

public interface NetDispatcher {
    interface NetDispatcherCallback {
    }

    boolean writeChunk(byte[] buff, int offset);

    void flush();

    boolean isClosed();

    void configure(Map<String, String> contextMap, Map<String, String> traceMap, List<String> collectData, boolean uploadLog, boolean uploadMonitor);

}
