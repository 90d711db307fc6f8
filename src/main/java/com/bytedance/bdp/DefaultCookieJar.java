/*
 * Forwards both cookie operations to the cookie jar of the shared HTTP client, so the cookies
 * saved here are the ones that client sends.
 */
package com.bytedance.bdp;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The cookies of the runtime's shared HTTP client (HttpClientHolder2.httpClient).
 */
public class DefaultCookieJar implements NetCookieJar {
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        HttpClientHolder2.httpClient.cookieJar().saveFromResponse(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return HttpClientHolder2.httpClient.cookieJar().loadForRequest(url);
    }
}
