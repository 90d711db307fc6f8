/*
 * Keeps cookies in insertion order as a list of CookieWrapper and exposes them as plain Cookie
 * objects through an iterator that can also remove them.
 */
package com.bytedance.bdp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

/**
 * Cookies in memory, at most one per identity (see CookieWrapper): a newer cookie replaces the
 * one it matches.
 */
public class CookieArrayList implements CookieList {
    private final List<CookieWrapper> cookies = new ArrayList<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            CookieWrapper wrapper = new CookieWrapper(cookie);
            // remove relies on CookieWrapper equality: the matching old cookie goes and the new
            // one is appended at the end, so a replaced cookie moves to the back of the list.
            cookies.remove(wrapper);
            cookies.add(wrapper);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        final Iterator<CookieWrapper> it = cookies.iterator();
        return new Iterator<Cookie>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cookie next() {
                return it.next().getCookie();
            }

            @Override
            public void remove() {
                // Removing through the iterator deletes the wrapper from the backing list.
                it.remove();
            }
        };
    }
}
