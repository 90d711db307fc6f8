/*
 * Abstracts sending a JSON string to a URL and reporting the outcome to a ResultCallback.
 */
package com.zenreren.articlesdk.net.client.processor;

import com.zenreren.articlesdk.net.client.callback.ResultCallback;

public interface RequestProcessor {
    void request(String url, String json, ResultCallback callback);
}
