/*
 * Reports how one share ended: cancelled on a channel, failed, or succeeded with a message.
 */
package com.tt.option.share;

/**
 * Runtime-side callback of one share done by the host.
 */
public interface ShareEventCallback {
    void onCancel(String channel);

    void onFail(String msg);

    void onSuccess(String msg);
}
