package com.bytedance.bdp;

/**
 * The runtime's database depend when the host supplies none.
 */
public class DefaultDbDepend implements DbDepend {
}
