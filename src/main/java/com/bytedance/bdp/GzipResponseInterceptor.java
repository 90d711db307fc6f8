/*
 * OkHttp interceptor that sets the compression of ranged requests. A request with a Range header
 * gets Accept-Encoding gzip when its host is enabled in the ttpkg config and identity otherwise,
 * and a gzip reply to such a request is decompressed before it reaches the caller.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapphost.AppbrandContext;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;

import org.json.JSONObject;

public class GzipResponseInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        boolean addGzip;
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        boolean gzipRequested = false;
        // Requests without Range are not touched, and gzipRequested stays false, so their response
        // passes through apart from its request binding.
        if (request.header("Range") != null) {
            String host = request.url().host();
            if (TextUtils.isEmpty(host)) {
                addGzip = false;
            } else {
                // per-host switch from the ttpkg config
                JSONObject gzipHosts = AppSettingsStore.getJsonObject(AppbrandContext.getInst().getApplicationContext(), AppConfigKey.BDP_TTPKG_CONFIG, AppConfigKey.TtpkgConfig.HOSTS_ADD_GZIP);
                // A missing config, or a host that is absent or not a boolean in it, counts as
                // false.
                addGzip = gzipHosts != null && gzipHosts.optBoolean(host, false);
            }
            if (addGzip) {
                requestBuilder.addHeader("Accept-Encoding", "gzip");
                gzipRequested = true;
            } else {
                requestBuilder.addHeader("Accept-Encoding", "identity");
            }
        }
        Request newRequest = requestBuilder.build();
        Response response = chain.proceed(newRequest);
        // The response is bound back to the original request, not to the copy with the added
        // header.
        Response.Builder responseBuilder = response.newBuilder().request(request);
        String contentEncoding = response.header("Content-Encoding");
        String contentType = response.header("Content-Type");
        if (gzipRequested && "gzip".equalsIgnoreCase(contentEncoding) && HttpHeaders.hasBody(response)) {
            GzipSource gzipSource = new GzipSource(response.body().source());
            // Content-Encoding and Content-Length are dropped because the body is now the
            // decompressed stream, whose length differs; -1 marks the length as unknown.
            responseBuilder.headers(response.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build());
            responseBuilder.body(new RealResponseBody(contentType, -1, Okio.buffer(gzipSource)));
        }
        return responseBuilder.build();
    }
}
