package com.bytedance.bdp;

import okhttp3.CookieJar;

/**
 * The cookie jar a NetRequestClient keeps its cookies in.
 */
public interface NetCookieJar extends CookieJar {
}
