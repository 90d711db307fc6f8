/*
 * Separate success and failure notifications; failure carries the exception that ended the load.
 */
package com.tt.essential;

/**
 * Hears how a host's image load into a view ended; a callback hears nothing it does not override.
 */
public interface ViewCallback {
    default void onSuccess() {
    }

    default void onFail(Exception e) {
    }
}
