/*
 * Subclass of AppInfoService that adds nothing and passes its context to the parent.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;

/**
 * The registry's own app-info service.
 */
public class ServiceFactoryA extends AppInfoService {
    public ServiceFactoryA(BaseUuidEntity context) {
        super(context);
    }
}
