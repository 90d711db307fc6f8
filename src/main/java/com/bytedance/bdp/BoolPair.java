/*
 * Immutable pair of two booleans with a shared all-false DEFAULT instance; the values are readable
 * both as public fields and through getters.
 */
package com.bytedance.bdp;

/**
 * 用于描述一对布尔值数据。
 */
public final class BoolPair {
    public static final BoolPair DEFAULT = new BoolPair(false, false);

    public final boolean first;
    public final boolean second;

    public BoolPair(boolean f, boolean s) {
        first = f;
        second = s;
    }

    public final boolean getFirst() {
        return first;
    }

    public final boolean getSecond() {
        return second;
    }
}
