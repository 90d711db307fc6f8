package com.bytedance.bdp;

/**
 * 不做任何事的委托.
 */
public class NoOpDelegate implements ScopedCallback {
}
