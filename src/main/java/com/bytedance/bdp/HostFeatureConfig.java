/*
 * Health features count as on unless the host's I18nService reports an international build; with
 * no such service registered, they stay on.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.i18n.I18nService;

/**
 * Features the host's edition turns on: the game health features (the health tip on the launch
 * screen, anti-addiction timing) belong to the domestic edition.
 */
public final class HostFeatureConfig {
    private static final HostFeatureConfig INSTANCE = new HostFeatureConfig();

    public static HostFeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isHealthEnabled() {
        I18nService i18n = BdpAppManager.getInst().getService(I18nService.class);
        // Example: no service gives true, and a service whose isI18n is true gives false.
        return i18n == null || !i18n.isI18n();
    }
}
