package com.bytedance.bdp.bdpplatform.service.i18n;

import com.bytedance.bdp.serviceapi.defaults.i18n.I18nService;

/**
 * Locale service that always reports left-to-right layout; the edition is a build setting.
 */
public class I18nServiceImpl implements I18nService {
    @Override
    public boolean isRtl() {
        return false;
    }

    /**
     * A setting of the host build: the system property "bdp.i18n" (false when unset).
     */
    @Override
    public boolean isI18n() {
        return Boolean.getBoolean("bdp.i18n");
    }
}
