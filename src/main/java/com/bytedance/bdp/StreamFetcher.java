/*
 * A contract for fetching a URL's body as an okio Source, with its length, an availability check,
 * and close and release steps.
 */
package com.bytedance.bdp;

import okio.Source;

/**
 * Fetches the body of a URL as a stream.
 */
public interface StreamFetcher {
    /** True after a successful fetch. */
    boolean isAvailable();

    long getContentLength();

    /** The body; null when there is none. */
    Source fetch(String url);

    void close();

    void release();
}
