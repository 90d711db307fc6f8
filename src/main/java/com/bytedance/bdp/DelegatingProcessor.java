package com.bytedance.bdp;

import com.tt.option.LazyValue;

/**
 * Delegates to the wrapped {@link UrlResolver} when one is available, otherwise returns an empty string.
 */
public class DelegatingProcessor extends LazyValue implements UrlResolver {
    @Override
    public String resolve(String url) {
        if (resolve()) {
            // cachedValue is cast to UrlResolver, so whatever the delegate holds must implement
            // that interface.
            return ((UrlResolver) cachedValue).resolve(url);
        } else {
            // With no delegate, callers get an empty string rather than null.
            return "";
        }
    }

    @Override
    public Object create() {
        return new DefaultUrlResolver();
    }
}
