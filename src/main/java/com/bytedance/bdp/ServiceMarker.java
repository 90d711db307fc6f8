/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.bytedance.bdp;

public interface ServiceMarker {
}
