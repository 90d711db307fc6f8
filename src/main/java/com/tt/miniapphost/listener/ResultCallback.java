/*
 * A one-method callback, so callers can pass a lambda to receive the result.
 */
package com.tt.miniapphost.listener;

/**
 * Receives one result of an asynchronous host call.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
