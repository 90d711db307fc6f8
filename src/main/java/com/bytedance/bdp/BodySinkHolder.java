/*
 * Captures one URL's response body in an in-memory buffer and reports its sizes. Bytes are decoded
 * on the way in for "deflate", or passed through GzipStreams.wrap for "gzip". createBodySink must
 * run before reportBody or getBodyBytes, or checkBodyPresent throws IllegalStateException.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.InflaterOutputStream;

public class BodySinkHolder {
    public ByteArrayOutputStream bodyStream;

    public ByteCounter bodySink;
    public final TemplateSource transport;
    public final String url;

    public BodySinkHolder(TemplateSource networkReporter, String str) {
        this.transport = networkReporter;
        this.url = str;
    }

    public OutputStream createBodySink(@Nullable String str) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Only the exact strings "gzip" and "deflate" match, and null or any other value writes
        // straight into the buffer. The ByteCounter wraps the decoder, so it sees the bytes as the
        // caller writes them, while the buffer holds the decoder's output.
        ByteCounter byteCounter = new ByteCounter("gzip".equals(str) ? GzipStreams.wrap(byteArrayOutputStream) : "deflate".equals(str) ? new InflaterOutputStream(byteArrayOutputStream) : byteArrayOutputStream);
        this.bodySink = byteCounter;
        this.bodyStream = byteArrayOutputStream;
        return byteCounter;
    }

    /**
     * Reports the buffer's size and the ByteCounter's count narrowed to int. The transport must be
     * a NetworkReporter or the cast throws ClassCastException.
     */
    public void reportBody() {
        checkBodyPresent();
        ((NetworkReporter) this.transport).reportBodySize(this.url, this.bodyStream.size(), (int) this.bodySink.count());
    }

    public boolean hasBody() {
        return this.bodyStream != null;
    }

    public byte[] getBodyBytes() {
        checkBodyPresent();
        return this.bodyStream.toByteArray();
    }

    public final void checkBodyPresent() {
        if (this.bodyStream != null) {
            return;
        }
        throw new IllegalStateException("No body found; has createBodySink been called?");
    }
}
