/*
 * Empty interface with no methods, so it only tags the types that implement it.
 */
package com.bytedance.bdp;

public interface MarkerInterface {
}
