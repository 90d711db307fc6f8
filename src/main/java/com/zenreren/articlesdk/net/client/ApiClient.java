/*
 * Posts a JSON string to a URL through one shared OkHttp client and hands the outcome to a
 * ResultCallback on the main thread. getInstance returns the one instance that the nested holder
 * class creates when it is first touched. request enqueues the call; OkHttp answers on its own
 * worker thread through onFailure or onResponse, and both paths end in deliver, which posts to
 * mainHandler so callbacks always run on the main looper.
 */
package com.zenreren.articlesdk.net.client;

import android.os.Handler;
import android.os.Looper;

import com.zenreren.articlesdk.net.client.callback.ResultCallback;
import com.zenreren.articlesdk.net.client.processor.RequestProcessor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述：SDK 自带的 HTTP 客户端，以 JSON 体 POST 到 url，结果回到主线程
 */
public class ApiClient implements RequestProcessor {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Connect and read each give up after 15 seconds; a timeout reaches onFailure as an
     * IOException.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class SingletonHolder {
        public static ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void request(String url, String json, final ResultCallback callback) {
        // A null json is sent as "{}", so every request carries a JSON body.
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "{}" : json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Concatenating with "" turns a null exception message into the text "null" rather
                // than passing null on.
                deliver(callback, false, "" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read in full before the status check; on a non-2xx status it is
                    // dropped and the callback only gets "http " plus the code, for example "http
                    // 404".
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        deliver(callback, true, body);
                    } else {
                        deliver(callback, false, "http " + response.code());
                    }
                } catch (IOException e) {
                    deliver(callback, false, "" + e.getMessage());
                } finally {
                    // Closing in finally releases the response even when reading the body threw.
                    response.close();
                }
            }
        });
    }

    public void deliver(final ResultCallback callback, final boolean success, final String data) {
        // With no callback nothing is posted and the result is discarded.
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(data);
                }
            }
        });
    }
}
