/*
 * Hook the host can supply to take shares itself. Every getter may return null, so callers must
 * check.
 */
package com.tt.option.share;

import androidx.annotation.Nullable;

/**
 * Host handler of share actions; optional (ProviderRegistry.shareHandler): it may take a share
 * itself, and tells the runtime the share in progress and who hears its state.
 */
public interface ShareHandler {
    /** Hears the state of the share in progress. */
    interface StateListener {
    }

    /**
     * Null when nobody listens to the share's state.
     */
    @Nullable
    StateListener getStateListener();

    /** True when the handler took the share of that channel itself. */
    boolean handleShare(String channel, boolean isPanel);

    /** The content the host shares, when it made its own. */
    @Nullable
    ShareInfo getShareContent();

    /** The share in progress. */
    @Nullable
    ShareInfo getShareInfo();
}
