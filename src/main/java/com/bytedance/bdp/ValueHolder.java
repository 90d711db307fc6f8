/*
 * Exposes a size and an untyped payload object, and implementers define both.
 */
package com.bytedance.bdp;

public interface ValueHolder {
    int getSize();

    Object getPayload();
}
