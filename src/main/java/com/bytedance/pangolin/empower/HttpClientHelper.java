/*
 * Sends asynchronous HTTP GET requests with OkHttp and passes each outcome to a ResponseCallback.
 * The shared instance holds no state between calls.
 */
package com.bytedance.pangolin.empower;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientHelper {
    public static final HttpClientHelper instance = new HttpClientHelper();

    /**
     * Each call builds a new client with a 3-second read timeout. Every other timeout keeps
     * OkHttp's default.
     */
    public OkHttpClient buildClient() {
        return new OkHttpClient.Builder().readTimeout(3, TimeUnit.SECONDS).build();
    }

    public void enqueueGet(String url, final ResponseCallback callback) {
        OkHttpClient client = buildClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        Callback callback2 = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.onResponse(response);
            }
        };
        // enqueue returns at once. OkHttp then calls the callback on its own worker thread, and
        // the ResponseCallback implementation must close the Response it receives.
        call.enqueue(callback2);
    }
}
