/*
 * OkHttp interceptor that fills in a missing User-Agent from the http.agent system property before
 * passing the request on.
 */
package com.bytedance.bdp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gives each request of the shared client the system's HTTP user agent when it has none.
 */
public class RequestHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String agent = System.getProperty("http.agent");
        // A header the caller already set is kept, and a null or empty property leaves the request
        // unchanged.
        if (request.header("User-Agent") == null && agent != null && !agent.isEmpty()) {
            request = request.newBuilder().header("User-Agent", agent).build();
        }
        return chain.proceed(request);
    }
}
