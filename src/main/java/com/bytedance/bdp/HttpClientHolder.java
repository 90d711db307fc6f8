/*
 * Shares one OkHttpClient with default settings, created when the class loads, across all callers.
 */
package com.bytedance.bdp;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder().build();
}
