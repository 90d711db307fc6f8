/*
 * Declares no members; implementing it only tags a type.
 */
package com.bytedance.bdp;

public interface MarkerInterface2 {
}
