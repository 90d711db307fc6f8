/*
 * Client that forwards calls to a lazily held delegate; create() builds an OkHttpNetImpl. Each
 * forwarding method first calls resolve() and casts cachedValue only when it returns true,
 * otherwise it falls back to a default. An IOException from the delegate propagates unchanged.
 */
package com.tt.option.net;

import androidx.annotation.NonNull;

import com.bytedance.bdp.DefaultCookieJar;
import com.bytedance.bdp.NetCookieJar;
import com.bytedance.bdp.OkHttpNetImpl;
import com.tt.option.LazyValue;

import java.io.IOException;

public class NetRequestProxy extends LazyValue implements NetRequestClient {
    @Override
    public Object create() {
        return new OkHttpNetImpl();
    }

    @Override
    public NetResponse get(NetRequest request) throws IOException {
        // When resolve() fails, the verb methods and createDownload return null, so callers must
        // null-check the result.
        return resolve() ? ((NetRequestClient) cachedValue).get(request) : null;
    }

    @Override
    public NetResponse post(NetRequest request) throws IOException {
        return resolve() ? ((NetRequestClient) cachedValue).post(request) : null;
    }

    @Override
    public NetResponse head(NetRequest request) throws IOException {
        return resolve() ? ((NetRequestClient) cachedValue).head(request) : null;
    }

    @NonNull
    @Override
    public NetRequest prepareRequest(NetRequest netRequest) {
        // The fallback here is the request passed in, which keeps the non-null promise as long as
        // the argument itself is non-null.
        return resolve() ? ((NetRequestClient) cachedValue).prepareRequest(netRequest) : netRequest;
    }

    @Override
    public DownloadRequest createDownload(GetRequest getRequest, NetRequestListener requestListener) {
        return resolve() ? ((NetRequestClient) cachedValue).createDownload(getRequest, requestListener) : null;
    }

    @Override
    public NetResponse put(NetRequest netRequest) throws IOException {
        return resolve() ? ((NetRequestClient) cachedValue).put(netRequest) : null;
    }

    @Override
    public NetResponse delete(NetRequest netRequest) throws IOException {
        return resolve() ? ((NetRequestClient) cachedValue).delete(netRequest) : null;
    }

    @Override
    public NetCookieJar getCookieJar() {
        // Without a delegate a new DefaultCookieJar is returned on each call, never null.
        return resolve() ? ((NetRequestClient) cachedValue).getCookieJar() : new DefaultCookieJar();
    }

    @Override
    public NetDispatcher createDispatcher(NetDispatcher.NetDispatcherCallback dispatchCallback) {
        // Always returns null and never consults the delegate, even when one resolves.
        return null;
    }
}
