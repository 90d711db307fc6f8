package com.tt.option.share;

/**
 * Host handler of share actions; optional (ProviderRegistry.shareHandler).
 */
public interface ShareHandler {
}
