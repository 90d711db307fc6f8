/*
 * Holds process-wide OkHttp clients that share one dispatcher, and a cookie jar that keeps
 * response cookies in memory while persisting them to disk and copying them into the WebView
 * CookieManager only for trusted hosts. Trust is decided by parsing the URL's host and matching
 * it, case-insensitively, against DomainConfig.trustedDomains or a host-provided list, as an exact
 * host or a subdomain. Both clients are built in static initializers, so the dispatcher and cookie
 * jar come into being the first time this class is used. A thread-local string lets a caller
 * attach extra cookies to requests for the trusted default domains.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.webkit.CookieManager;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.host.HostBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Util;

public class HttpClientHolder2 {
    /**
     * cookieStore is the in-memory set used for every request; cookieCache exists only when a
     * Context was given, and without it nothing is read from or written to disk.
     */
    public static class PersistentCookieJar implements CookieJar {
        public CookieList cookieStore = new CookieArrayList();
        public CookieCache cookieCache;
        /**
         * Set only once a disk load has returned at least one cookie, so an empty disk is read
         * again on later requests.
         */
        public boolean cookiesLoaded = false;

        public PersistentCookieJar(Context context) {
            if (context != null) {
                this.cookieCache = new DiskCookieCache(context);
            }
            loadPersistedCookies();
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            AppBrandLogger.d("tma_NetBus", "saveFromResponse ", url);
            // The host-provided list is read with key 2001 and falls back to
            // DomainConfig.defaultConfigDomains.
            boolean cookiesFromAdditionDomains = matchesAnyDomain(url.toString(), HostBridge.getInstance().getConfigList(2001, DomainConfig.defaultConfigDomains));
            boolean cookiesFromDefaultDomains = matchesAnyDomain(url.toString(), DomainConfig.trustedDomains);
            ((CookieArrayList) cookieStore).addAll(cookies);
            // Every response cookie has already entered the memory store at this point, whatever
            // its host; only cookies from trusted hosts go on to disk and the WebView.
            if (cookiesFromDefaultDomains || cookiesFromAdditionDomains) {
                if (cookieCache != null) {
                    // Only persistent cookies, those with an expiry attribute, go to disk; session
                    // cookies stay in memory.
                    List<Cookie> persistentCookies = new ArrayList<>();
                    for (Cookie cookie : cookies) {
                        if (cookie.persistent()) {
                            persistentCookies.add(cookie);
                        }
                    }
                    ((DiskCookieCache) cookieCache).saveCookies(persistentCookies);
                }
                // Each cookie is set on the WebView cookie manager under the full URL, and flush()
                // pushes the changes to its storage.
                CookieManager cookieManager = CookieManager.getInstance();
                for (Cookie cookie : cookies) {
                    cookieManager.setCookie(url.toString(), cookie.toString());
                }
                CookieManager.getInstance().flush();
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            AppBrandLogger.d("tma_NetBus", "loadForRequest ", url);
            String urlDomain = url.toString();
            boolean cookiesFromAdditionDomains = matchesAnyDomain(urlDomain, HostBridge.getInstance().getConfigList(2001, DomainConfig.defaultConfigDomains));
            boolean cookiesFromDefaultDomains = matchesAnyDomain(urlDomain, DomainConfig.trustedDomains);
            List<Cookie> expiredCookies = new ArrayList<>();
            List<Cookie> validCookies = new ArrayList<>();
            // Retries the disk load here, so cookies persisted after an earlier empty load still
            // become available.
            loadPersistedCookies();
            Iterator<Cookie> it = cookieStore.iterator();
            while (it.hasNext()) {
                Cookie currentCookie = it.next();
                // Expiry is checked before the host check, so expired cookies leave the memory
                // store on any request and are then deleted from disk.
                if (currentCookie.expiresAt() < System.currentTimeMillis()) {
                    expiredCookies.add(currentCookie);
                    it.remove();
                } else if (currentCookie.matches(url) & (cookiesFromDefaultDomains || cookiesFromAdditionDomains)) {
                    AppBrandLogger.d("tma_NetBus", "loadForRequest currentCookie ", currentCookie.name());
                    validCookies.add(currentCookie);
                }
            }

            if (cookieCache != null) {
                ((DiskCookieCache) cookieCache).removeCookies(expiredCookies);
            }
            // 默认域名下追加当前线程设置的额外cookie
            if (cookiesFromDefaultDomains && extraCookies.get() != null) {
                // The thread-local value is split on ";" and each piece is parsed against this
                // URL: "a=1;b=2" yields two cookies, and pieces that fail to parse are skipped;
                // this only happens for DomainConfig.trustedDomains, not the host-provided list.
                String[] cookies = extraCookies.get().split(";");
                for (String cookie : cookies) {
                    Cookie c = Cookie.parse(url, cookie);
                    if (c != null) {
                        validCookies.add(c);
                    }
                }
            }

            AppBrandLogger.d("tma_NetBus", "loadForRequest validCookies", validCookies.size());
            return validCookies;
        }

        /**
         * Returns at once after a successful load; when the disk returns no cookies the flag stays
         * false, so the next call reads the disk again.
         */
        public final void loadPersistedCookies() {
            if (cookiesLoaded) {
                return;
            }
            if (cookieCache != null) {
                List<Cookie> persistedCookies = ((DiskCookieCache) cookieCache).loadCookies();
                if (persistedCookies.size() <= 0) {
                    return;
                }
                cookiesLoaded = true;
                ((CookieArrayList) cookieStore).addAll(persistedCookies);
            }
        }

        /**
         * A null list or a URL whose host can't be parsed gives false.
         */
        public final boolean matchesAnyDomain(String urlDomain, List<String> domains) {

            if (domains != null) {
                String host = hostOf(urlDomain);
                for (String domain : domains) {
                    if (hostMatchesDomain(host, domain)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Kept as a static field, so httpClient's settings live on this shared builder.
     */
    public static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public static volatile Dispatcher dispatcher = null;

    /**
     * 60 s timeouts, HTTP/1.1 only; the cookie jar takes AppbrandContext's application context
     * when this initializer runs.
     */
    public static OkHttpClient httpClient = clientBuilder
            .connectTimeout(60_000, TimeUnit.MILLISECONDS)
            .writeTimeout(60_000, TimeUnit.MILLISECONDS)
            .readTimeout(60_000, TimeUnit.MILLISECONDS)
            .addInterceptor(new RequestHeaderInterceptor())
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .cookieJar(new PersistentCookieJar(AppbrandContext.getInst().getApplicationContext()))
            .addNetworkInterceptor(new NetworkCookieInterceptor())
            .dispatcher(getDispatcher())
            .build();

    /**
     * 8 s timeouts with a gzip interceptor; it sets no cookie jar, so OkHttp's default of sending
     * and keeping no cookies applies.
     */
    public static OkHttpClient shortTimeoutClient = new OkHttpClient.Builder()
            .connectTimeout(8000, TimeUnit.MILLISECONDS)
            .writeTimeout(8000, TimeUnit.MILLISECONDS)
            .readTimeout(8000, TimeUnit.MILLISECONDS)
            .addInterceptor(new GzipResponseInterceptor())
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .dispatcher(getDispatcher())
            .build();

    /**
     * Synchronized, so both static initializers and any later caller get the same dispatcher. The
     * pool has no core threads and no upper limit, and its SynchronousQueue hands each call
     * straight to a thread, with idle threads ending after 60 s; at most 10 requests run at once
     * per host.
     */
    public static synchronized Dispatcher getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new Dispatcher(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), Util.threadFactory("TmaOkHttp Dispatcher", false)));
            dispatcher.setMaxRequestsPerHost(10);
        }
        return dispatcher;
    }

    /**
     * The value is visible only to code running on the thread that set it, and loadForRequest
     * reads it on whichever thread runs the call.
     */
    public static ThreadLocal<String> extraCookies = new ThreadLocal<>();
    /**
     * Checks only DomainConfig.trustedDomains, not the host-provided list.
     */
    public static boolean isTrustedUrl(String url) {
        String host = hostOf(url);
        for (String domain : DomainConfig.trustedDomains) {
            if (hostMatchesDomain(host, domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a null URL or one HttpUrl can't parse, such as a non-http(s) scheme.
     */
    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed != null ? parsed.host() : null;
    }

    /**
     * A leading dot is stripped and case is ignored: domain ".Abc.test" becomes "abc.test", which
     * matches hosts "abc.test" and "x.abc.test" but not "xabc.test", because a subdomain must end
     * with "." plus the domain.
     */
    private static boolean hostMatchesDomain(String host, String domain) {
        if (host == null || domain == null) {
            return false;
        }
        String d = domain.trim().toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        // An entry that is blank after trimming matches no host.
        if (d.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(d) || h.endsWith("." + d);
    }
}
