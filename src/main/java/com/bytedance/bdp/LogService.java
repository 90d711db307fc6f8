/*
 * Binds the log service to its app context; it adds nothing beyond BaseContextService.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;

/**
 * The app context's log service.
 */
public class LogService extends BaseContextService {
    public LogService(ApiContextBase context) {
        super(context);
    }
}
