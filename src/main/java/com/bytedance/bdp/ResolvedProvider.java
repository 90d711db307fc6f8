package com.bytedance.bdp;

/**
 * A provider found by a ProviderFactory for a context and key.
 */
public interface ResolvedProvider {
}
