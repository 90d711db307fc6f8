/*
 * Network client contract with one method per HTTP verb that returns a NetResponse or throws
 * IOException, plus cookie-jar access, request preparation, dispatcher creation and downloads.
 */
package com.tt.option.net;

import androidx.annotation.NonNull;

import com.bytedance.bdp.NetCookieJar;

import java.io.IOException;

import okhttp3.Response;

public interface NetRequestClient {

    /**
     * Download callbacks: a response, a failure message with its cause, or progress as a
     * percentage plus current and total byte counts.
     */
    interface NetRequestListener {
        void onResponse(Response response);

        void onFailure(String failureMsg, Throwable throwable);

        void onProgress(int percent, long currentBytes, long totalBytes);
    }

    NetResponse get(NetRequest request) throws IOException;

    NetResponse head(NetRequest request) throws IOException;

    NetResponse post(NetRequest request) throws IOException;

    NetResponse put(NetRequest request) throws IOException;

    NetResponse delete(NetRequest request) throws IOException;

    NetCookieJar getCookieJar();

    @NonNull
    NetRequest prepareRequest(NetRequest request);

    NetDispatcher createDispatcher(NetDispatcher.NetDispatcherCallback callback);

    DownloadRequest createDownload(GetRequest getRequest, NetRequestListener requestListener);
}
