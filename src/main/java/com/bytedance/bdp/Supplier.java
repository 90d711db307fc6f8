/*
 * Generic zero-argument producer of a value of type T.
 */
package com.bytedance.bdp;

public interface Supplier<T> {
    T get();
}
