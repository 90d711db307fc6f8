/*
 * Marker interface with no members, so implementing it requires nothing.
 */
package com.bytedance.bdp;

public interface ExtensionMarker {
}
