/*
 * Host hook that runs a NetworkRequest and returns its NetworkResponse on the calling thread.
 */
package com.bytedance.bdp.serviceapi.defaults.network;

import android.content.Context;

/**
 * Blocking HTTP requests of the runtime.
 */
public interface NetworkService {
    NetworkResponse request(Context context, NetworkRequest request);
}
