/*
 * Performs blocking HTTP requests through OkHttp. request builds a call with buildCall, runs it on
 * the calling thread and converts the reply with parseResponse. An IOException instead yields a
 * response with status -1, the exception message and the exception. buildCall creates the shared
 * base client on first use and derives a client for each request that carries that request's read
 * and write timeouts.
 */
package com.bytedance.bdp.bdpplatform.service.network;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.log.LogService;
import com.bytedance.bdp.serviceapi.defaults.network.NetworkRequest;
import com.bytedance.bdp.serviceapi.defaults.network.NetworkResponse;
import com.bytedance.bdp.serviceapi.defaults.network.NetworkService;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class NetworkServiceImpl implements NetworkService {
    /**
     * Base client, created lazily by buildCall; clients derived with newBuilder share its
     * connection pool and dispatcher.
     */
    public OkHttpClient client = null;

    @Override
    public NetworkResponse request(Context context, NetworkRequest request) {
        try {
            Call call = buildCall(request);
            // execute blocks the current thread until the response arrives or an IOException is
            // thrown.
            Response response = call.execute();
            return parseResponse(response);
        } catch (IOException e) {
            BdpAppManager.getInst().getService(LogService.class)
                    .e("bdp_BdpNetworkServiceTTNetImpl", e.getStackTrace().toString());
            NetworkResponse networkResponse = new NetworkResponse();
            networkResponse.setStatusCode(-1);
            networkResponse.setMessage(e.getMessage());
            networkResponse.setException(e);
            return networkResponse;
        }
    }

    public final Call buildCall(NetworkRequest request) {
        if (null == client) {
            client = new OkHttpClient.Builder()
                    .build();
        }
        // Timeouts are read as milliseconds, so a read timeout of 5000 gives 5 seconds; OkHttp
        // treats 0 as no timeout.
        OkHttpClient targetClient = client.newBuilder()
                .readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(request.getWriteTimeout(), TimeUnit.MILLISECONDS)
                .build();

        Request.Builder builder = new Request.Builder().url(request.getUrl());
        String mediaType = request.getHeaders().get("Content-Type");
        // TextUtils.isEmpty covers both a missing and an empty Content-Type, and either falls back
        // to text/html.
        if (TextUtils.isEmpty(mediaType)) {
            mediaType = "text/html";
        }
        RequestBody body;

        // With a null body no method is set, so the builder keeps OkHttp's default GET whatever
        // getMethod returns.
        if (request.getBody() != null) {
            switch (request.getMethod()) {
                //这几种方法下才支持body
                case "POST":
                case "PUT":
                case "PATCH":
                    body = RequestBody.create(MediaType.parse(mediaType), request.getBody());
                    builder.method(request.getMethod(), body);
                    break;
                default:
                    // Any other method is sent without a body, so a body given with GET or DELETE
                    // is dropped.
                    builder.method(request.getMethod(), null);
            }
        }
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return targetClient.newCall(builder.build());
    }

    /**
     * Returns null for a null response. Status, message and stream are set only when the body has
     * a source, so a response without a body leaves them unset.
     */
    public NetworkResponse parseResponse(Response response) {
        if (response == null) {
            return null;
        }
        NetworkResponse networkResponse = new NetworkResponse();
        ResponseBody body = response.body();
        if (body != null && body.source() != null) {
            try {
                BufferedSource source = body.source();
                // exhausted() blocks until at least one byte is buffered or the stream ends. Those
                // buffered bytes stay readable through byteStream, and a read failure here becomes
                // status -1.
                source.exhausted();
                networkResponse.setStatusCode(response.code());
                networkResponse.setInputStream(body.byteStream());
                networkResponse.setMessage(response.message());
            } catch (IOException e) {
                networkResponse.setStatusCode(-1);
                networkResponse.setMessage(e.getMessage());
                networkResponse.setException(e);
            }
        }
        if (response.headers() != null) {
            // Headers are copied by index, so a name that repeats in the response keeps only its
            // last value in the map.
            for (int i = 0; i < response.headers().size(); i++) {
                String key = response.headers().name(i);
                String value = response.headers().value(i);
                networkResponse.getHeaders().put(key, value);
            }
        }
        return networkResponse;
    }
}
