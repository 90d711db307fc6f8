package com.tt.option.share;

/**
 * Host depend for sharing (ProviderRegistry.shareService).
 */
public interface ShareService {
}
