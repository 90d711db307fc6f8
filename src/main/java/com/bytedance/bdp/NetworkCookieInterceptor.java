/*
 * OkHttp interceptor that copies the cookies the WebView's CookieManager holds for a request's URL
 * into its Cookie header, then passes the request down the chain.
 */
package com.bytedance.bdp;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For trusted domains (DomainConfig), a request without a Cookie header carries the cookies the
 * WebView holds for its URL, so pages and API calls share one session.
 */
public class NetworkCookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // A Cookie header set by the caller is left as is, and only URLs that
        // HttpClientHolder2.isTrustedUrl accepts are looked at.
        if (request.header("Cookie") == null && HttpClientHolder2.isTrustedUrl(url)) {
            String cookies = CookieManager.getInstance().getCookie(url);
            // A null or empty cookie string leaves the request unchanged.
            if (!TextUtils.isEmpty(cookies)) {
                request = request.newBuilder().header("Cookie", cookies).build();
            }
        }
        return chain.proceed(request);
    }
}
