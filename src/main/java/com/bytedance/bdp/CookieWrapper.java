/*
 * Wraps an OkHttp cookie so that sets and maps treat cookies with the same name, domain, path,
 * secure flag and hostOnly flag as one cookie, whatever their value or expiry.
 */
package com.bytedance.bdp;

import okhttp3.Cookie;

public class CookieWrapper {
    public Cookie cookie;

    public CookieWrapper(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        return this.cookie;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof CookieWrapper)) {
            return false;
        }
        CookieWrapper cookieWrapper = (CookieWrapper) obj;
        return cookieWrapper.cookie.name().equals(this.cookie.name()) && cookieWrapper.cookie.domain().equals(this.cookie.domain()) && cookieWrapper.cookie.path().equals(this.cookie.path()) && cookieWrapper.cookie.secure() == this.cookie.secure() && cookieWrapper.cookie.hostOnly() == this.cookie.hostOnly();
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the same five fields as equals, starting from 17*31, so equal wrappers always
        // get equal hashes. Each flag adds 0 when true and 1 when false.
        return ((((((((this.cookie.name().hashCode() + 527) * 31) + this.cookie.domain().hashCode()) * 31) + this.cookie.path().hashCode()) * 31) + (this.cookie.secure() ? 0 : 1)) * 31) + (this.cookie.hostOnly() ? 0 : 1);
    }
}
