/*
 * Builds, once at startup, the networking objects the rest of the app shares through static
 * fields. init resolves the backend base URL from a system property or the api_base_url resource
 * and forces a trailing slash. It then builds one OkHttpClient with BackendInterceptor bound to
 * that URL's host. Both Retrofit instances reuse that client and deliver callbacks through a
 * main-thread Handler, and the lazily built Picasso downloads over it too, so every path shares
 * one connection pool and one interceptor. encodeRequestBody and wrapRequestBody are chained: the
 * first compresses, the second tags the result for the interceptor. context and httpClient stay
 * null until init runs, and the getters and the interceptor read them.
 */
package com.obbevel.mygold.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Strings;
import com.obbevel.mygold.message.AuthFailedEvent;
import com.obbevel.mygold.service.AppServer;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.welsazo.niu.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide HTTP clients: the backend Retrofit, the Xianwan Retrofit, the OkHttp client under
 * both, and the Picasso image loader. Every request to the backend host carries the device
 * parameters and the login token as headers; an HTTP 401 posts AuthFailedEvent.
 */
public class ApiClient {
    /**
     * Java system property that overrides the base URL in R.string.api_base_url (the launcher and
     * tests point it at the local backend stand-in).
     */
    public static final String BASE_URL_PROPERTY = "mygold.api.base";
    /**
     * Ends with a slash, as Retrofit's baseUrl requires for relative paths to resolve under it.
     */
    public static final String XIANWAN_BASE_URL = "https://h5.17xianwan.com/";

    /**
     * Application context, kept so the static interceptor can read the device parameters and
     * Picasso can be built without holding an activity.
     */
    public static Context context;
    public static OkHttpClient httpClient;
    public static Retrofit retrofit;
    public static Retrofit xianwanRetrofit;
    public static Picasso imageLoader;

    /**
     * Builds the clients; called once from Application.onCreate before any request.
     */
    public static void init(Context ctx) {
        // getApplicationContext avoids pinning whichever activity or service passed ctx for the
        // life of the process.
        context = ctx.getApplicationContext();
        String base = System.getProperty(BASE_URL_PROPERTY);
        // An unset or empty property falls back to the api_base_url resource.
        if (Strings.isNullOrEmpty(base)) base = context.getString(R.string.api_base_url);
        // Retrofit rejects a base URL without a trailing slash; e.g. a base ending in /api becomes
        // /api/, so a relative path such as user/info resolves to /api/user/info instead of
        // replacing the api segment.
        if (!base.endsWith("/")) base = base + "/";
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, so a bad property or
        // resource fails here at startup.
        HttpUrl baseUrl = HttpUrl.get(base);

        // Only the backend host is given to the interceptor; requests to any other host, the
        // Xianwan one included, pass through unchanged.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new BackendInterceptor(baseUrl.host()))
                .build();
        // Callbacks run on the main thread, so they may touch views directly.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        // Shares httpClient, so Xianwan calls also pass through BackendInterceptor, which lets
        // them through untouched because their host differs.
        xianwanRetrofit = new Retrofit.Builder()
                .baseUrl(XIANWAN_BASE_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * For the Xianwan ad wall, whose interface uses absolute URLs.
     */
    public static Retrofit getXianwanRetrofit() {
        return xianwanRetrofit;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Picasso built once on the shared OkHttp client.
     */
    public static synchronized Picasso getImageLoader() {
        // synchronized together with the null check makes concurrent first callers get the same
        // instance.
        if (imageLoader == null) {
            // Using httpClient means images from the backend host also get the device and token
            // headers.
            imageLoader = new Picasso.Builder(context).downloader(new OkHttp3Downloader(httpClient)).build();
        }
        return imageLoader;
    }

    /**
     * Gzip-compresses the whole body now, so the original can be sent again after a failure.
     */
    public static RequestBody encodeRequestBody(RequestBody body) throws IOException {
        // Compression runs eagerly into an in-memory buffer, so the returned body has a known
        // length and can be written any number of times.
        Buffer compressed = new Buffer();
        BufferedSink gzip = Okio.buffer(new GzipSink(compressed));
        body.writeTo(gzip);
        // close finishes the gzip stream and writes its trailer; reading the bytes before closing
        // would give a truncated archive.
        gzip.close();
        // The content type is kept; only the bytes change.
        return RequestBody.create(body.contentType(), compressed.readByteArray());
    }

    /**
     * Marks an encoded body so the request goes out with "Content-Encoding: gzip".
     */
    public static RequestBody wrapRequestBody(RequestBody encoded) {
        return new GzipBody(encoded);
    }

    /**
     * A gzip-compressed body; BackendInterceptor adds the matching Content-Encoding header.
     */
    public static class GzipBody extends RequestBody {
        /**
         * Already compressed; GzipBody only forwards to it and never compresses again.
         */
        public final RequestBody encoded;

        public GzipBody(RequestBody encoded) {
            this.encoded = encoded;
        }

        @Override
        public MediaType contentType() {
            return encoded.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return encoded.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            encoded.writeTo(sink);
        }
    }

    /**
     * Adds the device parameters (URL-encoded, UTF-8) and the token to requests for the backend
     * host only, so other hosts never see them.
     */
    public static class BackendInterceptor implements Interceptor {
        public final String host;

        public BackendInterceptor(String host) {
            this.host = host;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Exact string comparison: a subdomain of the backend counts as a foreign host and
            // gets no headers.
            if (!host.equals(request.url().host())) return chain.proceed(request);

            Request.Builder builder = request.newBuilder();
            // header() replaces rather than adds, so a caller's header with the same name is
            // overwritten, and a null value is sent as an empty string.
            for (Map.Entry<String, String> e : DeviceInfo.buildDeviceParams(context).entrySet()) {
                // OkHttp rejects non-ASCII header values, hence the encoding; e.g. a space becomes
                // + and a Chinese device name becomes %XX sequences.
                builder.header(e.getKey(), URLEncoder.encode(Strings.nullToEmpty(e.getValue()), "UTF-8"));
            }
            String token = AppServer.getToken();
            // With no token the header is left out entirely.
            if (!Strings.isNullOrEmpty(token)) builder.header("token", token);
            // Only bodies wrapped by wrapRequestBody get this header; a body from
            // encodeRequestBody alone is sent compressed but unlabelled.
            if (request.body() instanceof GzipBody) builder.header("Content-Encoding", "gzip");

            Response response = chain.proceed(builder.build());
            // The 401 response is still returned to the caller; the event only tells listeners the
            // login is no longer valid, and it is posted from the thread running the call.
            if (response.code() == 401) EventBus.getDefault().post(new AuthFailedEvent());
            return response;
        }
    }
}
