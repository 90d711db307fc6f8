/*
 * Reads an HTTP response body from an HttpCall as a byte stream. open fetches the body source for
 * the url, wraps it with the progress listener and buffers it. read, readFully and contentLength
 * then work on that source until close releases the call and clears the source.
 */
package com.bytedance.bdp;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ResponseBodyStream extends LittleEndianReader {

    public final HttpCall call;
    public BufferedSource source;
    public StreamUtils.ProgressListener progressCallback;
    public final String url;

    @Override
    public long contentLength() {
        // Reports 0 unless the call is connected and the source is open, for example before open
        // or after close.
        if (call != null && source != null && call.isConnected() && source.isOpen()) {
            return call.getContentLength();
        }
        return 0;
    }

    public ResponseBodyStream(String url, HttpCall call) {
        this.url = url;
        this.call = call;
    }

    @Override
    public int read(byte[] sink, int offset, int byteCount) throws IOException {
        if (source == null) {
            throw new IOException("response body is null");
        }
        return source.read(sink, offset, byteCount);
    }

    /**
     * Must be set before open, because the listener is only attached when open wraps the source.
     */
    @Override
    public void setProgressCallback(StreamUtils.ProgressListener progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void open() throws ErrorCodeException {
        // On any failure the call is closed first. Errors that are not an ErrorCodeException are
        // wrapped in one with code -4.
        try {
            Source source = call.getSource(url);
            Source progressiveSource = StreamUtils.wrapWithProgress(source, progressCallback);
            this.source = progressiveSource instanceof BufferedSource ?
                    (BufferedSource) progressiveSource : Okio.buffer(progressiveSource);
        } catch (ErrorCodeException e) {
            close();
            throw e;
        } catch (Exception e) {
            close();
            throw new ErrorCodeException(e, -4);
        }
    }

    @Override
    public void close() {
        if (call != null) {
            call.close();
        }
        this.source = null;
    }

    /**
     * Any failure, including an IOException from a short body or a missing source, is rethrown
     * unchanged through sneakyThrow, so it escapes without being declared.
     */
    @Override
    public void readFully(byte[] sink) {
        try {
            if (source == null) {
                throw new IOException("response body is null");
            }
            source.readFully(sink);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so nothing is checked at runtime and the original
        // throwable propagates. The caller's throw statement is never reached.
        throw (T) thrown;
    }
}
