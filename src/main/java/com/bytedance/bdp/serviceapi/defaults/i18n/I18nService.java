package com.bytedance.bdp.serviceapi.defaults.i18n;

/**
 * Layout direction of the host's locale.
 */
public interface I18nService {
    boolean isRtl();
}
