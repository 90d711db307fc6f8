package com.bytedance.bdp;

/**
 * Resolves a URL to itself: without a host resolver, URLs are used as given.
 */
public class DefaultUrlResolver implements UrlResolver {
    @Override
    public String resolve(String url) {
        return url;
    }
}
