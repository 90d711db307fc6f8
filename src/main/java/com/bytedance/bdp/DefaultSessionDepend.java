package com.bytedance.bdp;

/**
 * The runtime's session depend when the host supplies none.
 */
public class DefaultSessionDepend implements SessionDepend {
}
