package com.bytedance.bdp.bdpplatform.service.i18n;

import com.bytedance.bdp.serviceapi.defaults.i18n.I18nService;

/**
 * Locale service that always reports left-to-right layout.
 */
public class I18nServiceImpl implements I18nService {
    @Override
    public boolean isRtl() {
        return false;
    }
}
