/*
 * Three outcomes of one share; only cancellation names the channel, while the other two carry a
 * message.
 */
package com.bytedance.pangolin.empower.appbrand.share;

/**
 * Host-side listener of one share: it was cancelled on a channel, failed, or succeeded.
 */
public interface ShareEventListener {
    void onCancel(String channel);

    void onFail(String msg);

    void onSuccess(String msg);
}
