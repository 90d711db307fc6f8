/*
 * A marker interface that adds no methods to AsyncLoader.Marker.
 */
package com.bytedance.bdp;

public interface ScopedCallback extends AsyncLoader.Marker {
}
