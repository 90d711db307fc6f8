/*
 * Contract for types that expose a text label.
 */
package com.bytedance.bdp;

public interface Labeled {
    String getLabel();
}
