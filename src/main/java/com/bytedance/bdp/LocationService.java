/*
 * Binds the location service to its app context; it adds nothing beyond BaseContextHandler.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;

/**
 * The app context's location service.
 */
public class LocationService extends BaseContextHandler {
    public LocationService(ApiContextBase context) {
        super(context);
    }
}
