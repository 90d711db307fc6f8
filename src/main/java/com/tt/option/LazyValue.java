/*
 * resolve() calls create() only while cachedValue is null and caches the result; a null result is
 * retried on the next call.
 */
package com.tt.option;

public abstract class LazyValue<T> {

    public T cachedValue;

    public boolean resolve() {
        if (cachedValue != null) {
            return true;
        }
        cachedValue = create();
        return cachedValue != null;
    }

    public abstract T create();

}
