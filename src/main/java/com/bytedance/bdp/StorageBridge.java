/*
 * Storage contract with separate setCache and setItem writes, also tagged as an
 * AsyncLoader.Marker.
 */
package com.bytedance.bdp;

public interface StorageBridge extends AsyncLoader.Marker {

    void setCache(String key, String data);

    void setItem(String key, String data);
}
