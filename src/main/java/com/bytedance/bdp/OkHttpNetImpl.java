/*
 * Implements the host network client on top of OkHttp. Each request method gets a client with
 * per-request timeouts from createClient and copies headers with addHeaders. It then builds a body
 * of one fixed kind, runs the call synchronously on the calling thread, and copies the status
 * code, message and body into a NetResponse. Going by the code, head, put and delete all send POST
 * requests, carrying JSON, url-encoded form and multipart bodies respectively. Only post picks its
 * verb from the request. Downloads go through DownloadManager, whose callbacks fill the returned
 * DownloadRequest and are forwarded to the caller's listener.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.option.net.GetRequest;
import com.tt.option.net.DownloadRequest;
import com.tt.option.net.KeyValuePair;
import com.tt.option.net.NetDispatcher;
import com.tt.option.net.NetRequest;
import com.tt.option.net.NetRequestClient;
import com.tt.option.net.NetResponse;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp-based implementation of {@link NetRequestClient}.
 */

public class OkHttpNetImpl implements NetRequestClient{


    /**
     * Sends a GET with the request's headers and no body, and returns the response body read as a
     * string.
     */
    @Override
    public NetResponse get(NetRequest req) throws IOException{
        OkHttpClient client = createClient(req);
        Request.Builder builder = new Request.Builder();
        addHeaders(req.getHeaders(), builder);
        builder.url(req.getUrl());
        Call call = client.newCall(builder.build());
        // execute blocks until the response arrives and throws IOException on network failure,
        // which propagates to the caller.
        Response response = call.execute();
        NetResponse netResponse = new NetResponse();
        if (response != null) {
            netResponse.setCode(response.code());
            netResponse.setMessage(response.message());
            if (response.body() != null) {
                netResponse.setBody(response.body().string());
            }
        }
        return netResponse;
    }

    /**
     * Sends the raw byte body with the request's media type, choosing the HTTP verb from
     * req.getMethod(); this is the only method that also copies response headers.
     */
    @Override
    public NetResponse post(NetRequest req) throws IOException{
        OkHttpClient client = createClient(req);
        Request.Builder builder = new Request.Builder();
        addHeaders(req.getHeaders(), builder);

        byte[] body = req.getBody();
        // A null body becomes a zero-length array, so RequestBody.create always gets a non-null
        // array.
        byte[] contents = body ==null ? new byte[0]:body ;
        // MediaType.parse returns null for a string it cannot parse, and OkHttp then sends the
        // body without a content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse(req.getMediaType()),contents) ;
        // For "GET" no verb is set, so the builder keeps its default GET and the body is dropped;
        // the comparisons are case-sensitive, so "post" reaches the final else branch and is
        // passed to builder.method as written.
        if (!"GET".equals(req.getMethod())) {
            if ("POST".equals(req.getMethod())) {
                builder.post(requestBody);
            } else if ("PUT".equals(req.getMethod())) {
                builder.put(requestBody);
            } else if ("DELETE".equals(req.getMethod())) {
                builder.delete(requestBody);
            } else {
                // Any other verb, such as PATCH, is passed through as-is with the body attached;
                // HEAD and TRACE are sent without a body.
                boolean noBody = "HEAD".equals(req.getMethod()) || "TRACE".equals(req.getMethod());
                builder.method(req.getMethod(), noBody ? null : requestBody);
            }
        }
        builder.url(req.getUrl());
        Call call = client.newCall(builder.build());
        Response response = call.execute();
        NetResponse netResponse = new NetResponse();
        if (response != null) {
            netResponse.setCode(response.code());
            // Headers are copied in order as name/value pairs, so a header name repeated by the
            // server yields one pair per value.
            Headers headers = response.headers();
            if (null != headers) {
                List<KeyValuePair> list = netResponse.getHeaders();
                for (int i = 0, size = headers.size(); i < size; i++) {
                    String key = headers.name(i);
                    String value = headers.value(i);
                    KeyValuePair keyValuePair = new KeyValuePair(key, value);
                    list.add(keyValuePair);
                }
            }
            netResponse.setMessage(response.message());
            if (response.body() != null) {
                // bytes() is used here instead of string(), so binary bodies are kept without a
                // charset decode.
                netResponse.setBodyBytes(response.body().bytes());
            }
        }
        return netResponse;
    }

    /**
     * Sends a POST with an application/json body taken from getJsonBody, and reads the response
     * body as a string.
     */
    @Override
    public NetResponse head(NetRequest req) throws IOException{
        OkHttpClient client = createClient(req);
        Request.Builder builder = new Request.Builder();
        addHeaders(req.getHeaders(), builder);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), req.getJsonBody());
        builder.post(requestBody);
        builder.url(req.getUrl());
        Call call = client.newCall(builder.build());
        Response response = call.execute();
        NetResponse netResponse = new NetResponse();
        if (response != null) {
            netResponse.setCode(response.code());
            netResponse.setMessage(response.message());
            if (response.body() != null) {
                netResponse.setBody(response.body().string());
            }
        }
        return netResponse;
    }

    @Override
    public NetCookieJar getCookieJar() {
        return new DefaultCookieJar();
    }

    /**
     * newBuilder derives a client from the shared HttpClientHolder2 client, so the connection pool
     * and dispatcher stay shared while the timeouts apply to this call only. Timeouts are in
     * milliseconds, and OkHttp treats 0 as no timeout. A null request returns the shared client
     * unchanged.
     */
    public final OkHttpClient createClient(NetRequest req) {
        OkHttpClient client = HttpClientHolder2.httpClient;
        if (null != req) {
            client = client.newBuilder()
                    .readTimeout(req.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(req.getWriteTimeout(), TimeUnit.MILLISECONDS)
                    .connectTimeout(req.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Each key is removed before it is added, so the builder ends up with exactly one value per
     * key from the map; a null or empty map adds nothing.
     */
    public final void addHeaders(Map<String, String> headers, Request.Builder builder) {
        if (null != headers && !headers.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
            Map.Entry<String,String> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                builder.removeHeader(entry.getKey());
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Requests pass through unchanged.
     */
    @Override
    @NonNull
    public NetRequest prepareRequest(NetRequest request) {
        return request;
    }

    @Override
    public NetDispatcher createDispatcher(NetDispatcher.NetDispatcherCallback callBack){
        return null;
    }

    /**
     * Sends a POST whose body is getFormBody encoded as application/x-www-form-urlencoded.
     */
    @Override
    public NetResponse put(NetRequest req) throws IOException{
        OkHttpClient client = createClient(req);
        Request.Builder builder = new Request.Builder();
        addHeaders(req.getHeaders(), builder);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), req.getFormBody());
        builder.post(requestBody);
        builder.url(req.getUrl());
        Call call = client.newCall(builder.build());
        Response response = call.execute();
        NetResponse netResponse = new NetResponse();
        if (response != null) {
            netResponse.setCode(response.code());
            netResponse.setMessage(response.message());
            if (response.body() != null) {
                netResponse.setBody(response.body().string());
            }
        }
        return netResponse;
    }

    /**
     * Builds a multipart/form-data POST: first every form field as a text part, then every file
     * part, in the iteration order of the two maps.
     */
    @Override
    public NetResponse delete(NetRequest req) throws IOException{
        OkHttpClient client = createClient(req);
        Request.Builder builder = new Request.Builder();
        addHeaders(req.getHeaders(), builder);
        MultipartBody.Builder httpBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Set<Map.Entry<String, Object>> bodyFields = req.getFormFields().entrySet();
        Iterator<Map.Entry<String, Object>> iterator = bodyFields.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            // Field values are sent through toString(), so a number 5 becomes the text "5", and a
            // null value throws NullPointerException before any request is made.
            httpBuilder.addFormDataPart(entry.getKey(), entry.getValue().toString());
        }
        Set<Map.Entry<String, NetRequest.FilePart>> attachFiles = req.getFileParts().entrySet();
        Iterator<Map.Entry<String, NetRequest.FilePart>> attachIterator = attachFiles.iterator();
        while (attachIterator.hasNext()) {
            Map.Entry<String, NetRequest.FilePart> entry = attachIterator.next();
            NetRequest.FilePart filePart = entry.getValue();
            RequestBody fileBody = RequestBody.create(MediaType.parse(filePart.getContentType()), filePart.getFile());
            // Each file part uses the map key as the field name and the file's own name as the
            // uploaded filename.
            httpBuilder.addFormDataPart(entry.getKey(), filePart.getFile().getName(), fileBody);
        }
        RequestBody requestBody = httpBuilder.build();
        builder.post(requestBody);
        builder.url(req.getUrl());
        Call call = client.newCall(builder.build());
        Response response = call.execute();
        NetResponse netResponse = new NetResponse();
        if (response != null) {
            netResponse.setCode(response.code());
            netResponse.setMessage(response.message());
            if (response.body() != null) {
                netResponse.setBody(response.body().string());
            }
        }
        return netResponse;
    }

    /**
     * Makes sure the download directory exists, then starts the download through DownloadManager.
     * The returned DownloadRequest carries the file path at once and gets its code, message or
     * error from the callbacks.
     */
    @Override
    public DownloadRequest createDownload(GetRequest req, final NetRequestListener listener){
        File cacheDir = new File(req.getDownloadDir());
        // mkdirs also creates any missing parent directories.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        final DownloadRequest downloadRequest = new DownloadRequest();
        File filePath = DownloadManager.getInstance().startDownload(req.getUrl(), req.getHeaders(), req.getDownloadDir(), req.getData(), new DownloadManager.Callback() {
            @Override
            public void onFailure(String message, Throwable e) {
                downloadRequest.setMessage(message);
                downloadRequest.setError(e);
                listener.onFailure(message, e);
            }

            @Override
            public void onSuccess(Response response) {
                if (response != null) {
                    downloadRequest.setCode(response.code());
                    downloadRequest.setMessage(response.message());
                }
                // Success is always reported as 100 percent with -1 for both lengths before
                // onResponse, so the listener sees completion even when no earlier progress
                // reached 100.
                listener.onProgress(100,-1,-1);
                listener.onResponse(response);

            }

            @Override
            public void onProgress(int percent, long downloadLen, long contentLen) {
                listener.onProgress(percent, downloadLen, contentLen);
            }
        }, null);
        // The file is whatever startDownload returned; code, message and error are set only by the
        // callbacks above.
        downloadRequest.setFile(filePath);
        return downloadRequest;
    }
}
