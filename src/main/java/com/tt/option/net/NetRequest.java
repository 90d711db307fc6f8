/*
 * Collects one HTTP request's URL, method, headers, parameters and file parts. It renders the
 * parameters on demand as a query string, form body or JSON. Nothing is serialized until a getter
 * is called, so parameters added later are still sent. getUrl, getFormBody, getBody and
 * getJsonBody all read the same ordered parameter map.
 */
package com.tt.option.net;

import com.tt.miniapp.HostUrls;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One request of the runtime's NetRequestClient: URL, method, headers and parameters. The
 * parameters travel as the query of a GET, or as the form, JSON or multipart body that the client
 * method picks (see OkHttpNetImpl). Timeouts are in milliseconds.
 */
public class NetRequest {
    public static final long DEFAULT_TIMEOUT = 60_000;

    private final String url;
    private final String method;
    private final boolean keepAlive;
    /**
     * This is a HashMap, so header order is not kept and a repeated name replaces the earlier
     * value.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Insertion-ordered, so the encoded body lists parameters in the order added. A repeated key
     * keeps its first position but takes the new value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, FilePart> fileParts = new LinkedHashMap<>();
    private String downloadDir;

    public NetRequest(String url, String method, boolean keepAlive) {
        this.url = HostUrls.resolve(url);
        this.method = method;
        this.keepAlive = keepAlive;
        // Without keep-alive, the connection is asked to close after the response. A later
        // addHeader of Connection overrides this.
        if (!keepAlive) {
            headers.put("Connection", "close");
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public void addFilePart(String key, File file, String contentType) {
        fileParts.put(key, new FilePart(file, contentType));
    }

    /**
     * The URL, with the parameters as query for a GET.
     */
    public String getUrl() {
        // The method compare is case-sensitive, so only "GET" gets a query appended.
        if (!"GET".equals(method) || params.isEmpty() || url == null) {
            return url;
        }
        // Appends to any existing query: "a?x=1" with index=1 becomes "a?x=1&index=1".
        return url + (url.contains("?") ? "&" : "?") + getFormBody();
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Object> getFormFields() {
        return params;
    }

    public Map<String, FilePart> getFileParts() {
        return fileParts;
    }

    /**
     * The parameters url-encoded as UTF-8, e.g. "index=1&open_id=abc".
     */
    public String getFormBody() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // URLEncoder encodes a space as '+', and a null value becomes the text "null". For
            // example, open_id "a b" gives "open_id=a+b".
            sb.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    public String getJsonBody() {
        return new JSONObject(params).toString();
    }

    public byte[] getBody() {
        try {
            // Always uses the form encoding, whatever getJsonBody would give.
            return getFormBody().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getMediaType() {
        return "application/x-www-form-urlencoded";
    }

    public long getReadTimeout() {
        // All three timeouts are the fixed 60,000 ms default.
        return DEFAULT_TIMEOUT;
    }

    public long getWriteTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public long getConnectTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public String getDownloadDir() {
        // Null until setDownloadDir is called.
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    private static String encode(String s) {
        try {
            // UTF-8 is always supported, so the checked exception is rethrown unchecked.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A file sent as one part of a multipart body.
     */
    public static class FilePart {
        private final File file;
        private final String contentType;

        public FilePart(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }

        public File getFile() {
            return file;
        }

        public String getContentType() {
            return contentType;
        }
    }
}
