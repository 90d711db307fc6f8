/*
 * Validates the URL and fetches a source. On a missing source or an unavailable fetcher, it closes
 * and releases the fetcher before throwing.
 */
package com.bytedance.bdp;

import okhttp3.HttpUrl;
import okio.Source;

/**
 * One download over a StreamFetcher, failing with the downloader's error codes: -5 for a URL that
 * is not http(s), -2 when no successful answer comes.
 */
public class HttpCall {
    private final StreamFetcher fetcher;

    public HttpCall(StreamFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public Source getSource(String url) throws ErrorCodeException {
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, and
        // that maps to -5 before any fetch.
        if (url == null || HttpUrl.parse(url) == null) {
            throw new ErrorCodeException(-5);
        }
        Source source = fetcher.fetch(url);
        if (source == null || !fetcher.isAvailable()) {
            close();
            throw new ErrorCodeException(-2);
        }
        return source;
    }

    public boolean isConnected() {
        return fetcher.isAvailable();
    }

    public long getContentLength() {
        return fetcher.getContentLength();
    }

    public void close() {
        fetcher.close();
        fetcher.release();
    }
}
