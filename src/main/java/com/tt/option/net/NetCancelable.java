/*
 * Handle for cancelling a network operation and checking whether it was cancelled.
 */
package com.tt.option.net;

public interface NetCancelable {
    void cancel();

    boolean isCancelled();
}
