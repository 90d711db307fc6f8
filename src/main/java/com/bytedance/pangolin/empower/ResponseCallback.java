/*
 * Receives results from HttpClientHelper.enqueueGet: OkHttp calls exactly one of these two methods
 * for each request.
 */
package com.bytedance.pangolin.empower;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseCallback {
    void onFailure(IOException e);

    void onResponse(Response response);
}
