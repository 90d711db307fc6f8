/*
 * Holds one shared OkHttp client with 8-second connect, write and read timeouts, limited to
 * HTTP/1.1, and runs blocking GET requests through it.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientHelper {
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(8000, TimeUnit.MILLISECONDS)
            .writeTimeout(8000, TimeUnit.MILLISECONDS)
            .readTimeout(8000, TimeUnit.MILLISECONDS)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .build();

    /**
     * Derives a client from the shared one so its settings carry over, then runs the request on
     * the calling thread. Failures propagate as IOException, and the caller must close the
     * returned Response.
     */
    @Nullable
    public static Response execute2(String url, String header) throws IOException {
        Response response = null;
        Request request = new Request.Builder().url(url).build();
        OkHttpClient clientBuild = client.newBuilder().build();
        response = clientBuild.newCall(request).execute();
        return response;
    }
}
