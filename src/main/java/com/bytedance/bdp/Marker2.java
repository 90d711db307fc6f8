/*
 * An empty interface with no members; implementing it adds no methods.
 */
package com.bytedance.bdp;

public interface Marker2
{
}
