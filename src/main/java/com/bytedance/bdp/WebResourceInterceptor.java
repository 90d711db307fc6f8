/*
 * Tests whether a request URI should be intercepted and supplies its WebResourceResponse.
 */
package com.bytedance.bdp;

import android.webkit.WebResourceResponse;

public interface WebResourceInterceptor {
    boolean shouldIntercept(String uri);

    WebResourceResponse interceptRequest(String uri);
}
