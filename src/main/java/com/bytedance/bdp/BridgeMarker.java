package com.bytedance.bdp;

/**
 * Marker interface.
 */
public interface BridgeMarker {
}
