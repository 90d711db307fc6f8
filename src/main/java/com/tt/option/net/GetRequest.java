/*
 * GET request that keeps its own url and data fields; data stays null until setData is called.
 */
package com.tt.option.net;

public class GetRequest extends NetRequest {
    public String data;
    public String url;

    public GetRequest(String url, boolean keepAlive) {
        super(url, "GET", keepAlive);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }

    /**
     * Assigns only the url field declared in this class, not whatever the superclass constructor
     * received.
     */
    public void setUrl(String newUrl) {
        url = newUrl;
    }

    public void setData(String newData) {
        data = newData;
    }
}
