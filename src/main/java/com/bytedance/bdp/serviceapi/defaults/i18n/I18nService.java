/*
 * Host interface with two boolean locale queries.
 */
package com.bytedance.bdp.serviceapi.defaults.i18n;

/**
 * Layout direction of the host's locale, and whether the host is an international edition.
 */
public interface I18nService {
    boolean isRtl();

    boolean isI18n();
}
