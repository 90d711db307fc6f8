package com.tt.miniapphost;

/**
 * A plugin of the mini-app runtime, as listed by the host's CacheDepend.
 */
public interface Plugin {
}
