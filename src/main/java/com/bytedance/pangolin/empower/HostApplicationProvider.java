/*
 * Supplies the runtime's application service with the Application held by
 * EPGlobalSettings.instance, looked up again on each call rather than stored here.
 */
package com.bytedance.pangolin.empower;

import android.app.Application;

import com.bytedance.bdp.serviceapi.hostimpl.Info;

public class HostApplicationProvider implements Info.IApplicationService {
    @Override
    public Application getApplication() {
        return EPGlobalSettings.instance.getApplication();
    }
}
