/*
 * Declares an empty interface with no members for types to implement.
 */
package com.bytedance.bdp;

public interface Marker3 {}
