/*
 * Contract for loading, saving and removing cookies in storage that outlasts the process.
 */
package com.bytedance.bdp;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Where persistent cookies outlive the process.
 */
public interface CookieCache {
    List<Cookie> loadCookies();

    void saveCookies(Collection<Cookie> cookies);

    void removeCookies(Collection<Cookie> cookies);
}
