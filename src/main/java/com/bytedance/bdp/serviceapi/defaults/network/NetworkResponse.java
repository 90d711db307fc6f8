/*
 * Mutable result that a NetworkService implementation fills through setters and callers read. The
 * body stream can be consumed once: readBody drains and closes it, and stores any read failure in
 * the exception field.
 */
package com.bytedance.bdp.serviceapi.defaults.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answer of NetworkService: status (-1 for a transport failure), message, headers and the body
 * stream, which the reader owns and readBody closes.
 */
public class NetworkResponse {
    private int statusCode;
    private String message;
    private Throwable exception;
    private InputStream inputStream;
    private final Map<String, String> headers = new HashMap<>();

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Reads the whole body as UTF-8 text; null when there is no body or reading fails.
     */
    public String readBody() {
        if (inputStream == null) {
            return null;
        }
        // Try-with-resources closes the stream after reading or on failure, but the field still
        // refers to it, so call readBody only once.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 8 KB chunks into a growing buffer and decodes only once all bytes are in, so a
            // multibyte character split across two chunks is still decoded whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure overwrites any exception the implementation set earlier.
            this.exception = e;
            return null;
        }
    }
}
