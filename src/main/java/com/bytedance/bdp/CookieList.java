/*
 * Iterable of OkHttp cookies that declares no members of its own.
 */
package com.bytedance.bdp;

import okhttp3.Cookie;

public interface CookieList extends Iterable<Cookie> {
}
