/*
 * Keeps the set locale in a volatile field. Direction and build type come from the host's
 * I18nService, looked up on every call; without that service, it reports left-to-right and no
 * query locale.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.i18n.I18nService;

import java.util.Locale;

/**
 * The runtime's locale: the one set for it (none: the device's), its layout direction (the host's
 * I18nService), and the language an international build names in its requests.
 */
public final class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();

    private volatile Locale locale;

    public static LocaleManager getInst() {
        return INSTANCE;
    }

    /** Null while none is set. */
    public Locale getCurrentLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public boolean isRtl() {
        I18nService service = BdpAppManager.getInst().getService(I18nService.class);
        return service != null && service.isRtl();
    }

    /** The locale an international build's requests name; null in other builds. */
    public Locale getQueryLocale() {
        I18nService service = BdpAppManager.getInst().getService(I18nService.class);
        if (service == null || !service.isI18n()) {
            return null;
        }
        // Example: an international build with no locale set names the device default; with French
        // set, it names French.
        return locale != null ? locale : Locale.getDefault();
    }
}
