/*
 * Mutable request holder that the caller fills and a NetworkService implementation reads. By
 * default it uses GET, has no body, and sets both timeouts to 15000 ms.
 */
package com.bytedance.bdp.serviceapi.defaults.network;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request for NetworkService: method, URL, headers, an optional body and timeouts in
 * milliseconds.
 */
public class NetworkRequest {
    private String method = "GET";
    private String url;
    /**
     * There is no setter for headers; callers add them to the live map returned by getHeaders.
     */
    private final Map<String, String> headers = new HashMap<>();
    private byte[] body;
    private long readTimeout = 15000;
    /**
     * Both timeouts have getters only, so every request keeps its 15000 ms.
     */
    private long writeTimeout = 15000;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * The text is sent as UTF-8; null means no body.
     */
    public void setData(String data) {
        // For example, "é" becomes two bytes. getBody returns this same array, not a copy.
        this.body = data == null ? null : data.getBytes(StandardCharsets.UTF_8);
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }
}
