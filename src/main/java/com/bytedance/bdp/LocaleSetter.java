/*
 * Runnable that, when run, applies the locale captured at construction to LocaleManager's shared
 * instance.
 */
package com.bytedance.bdp;

import java.util.Locale;

public final class LocaleSetter implements Runnable {
    public final Locale locale;

    public LocaleSetter(Locale locale) {
        this.locale = locale;
    }

    @Override
    public void run() {
        LocaleManager manager = LocaleManager.getInst();
        manager.setLocale(this.locale);
    }
}
