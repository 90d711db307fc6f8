/*
 * Mutable holder that the network client fills with a response's parts. Every field starts empty
 * (code 0, nulls) until it is set.
 */
package com.tt.option.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a NetRequestClient call: status code and message, headers in wire order, and the body
 * as text or bytes; error holds what made it fail.
 */
public class NetResponse {
    private int code;
    private String message;
    private String body;
    private byte[] bodyBytes;
    private Throwable error;
    /**
     * getHeaders returns this live list, so headers are added to it directly and keep the order
     * they were added in.
     */
    private final List<KeyValuePair> headers = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        // bodyBytes is set apart from body. Either may be null, and neither is derived from the
        // other.
        this.bodyBytes = bodyBytes;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public List<KeyValuePair> getHeaders() {
        return headers;
    }
}
