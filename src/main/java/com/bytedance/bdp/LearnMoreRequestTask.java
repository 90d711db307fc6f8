/*
 * Fetches a help page URL and stores it on the loader only when the answer is HTTP 200 and its
 * request time still equals the loader's last one.
 */
package com.bytedance.bdp;

import com.tt.miniapp.manager.NetManager;
import com.tt.option.net.NetResponse;

import java.util.Locale;

/**
 * Checks that the help page of a language answers; the loader takes it (and its language) unless
 * a newer language change asked for another page meanwhile.
 */
public class LearnMoreRequestTask implements Runnable {
    private final ShortcutController.LearnMoreLoader loader;
    private final String url;
    private final long requestTime;
    private final Locale locale;

    public LearnMoreRequestTask(ShortcutController.LearnMoreLoader loader, String url, long requestTime, Locale locale) {
        this.loader = loader;
        this.url = url;
        this.requestTime = requestTime;
        this.locale = locale;
    }

    @Override
    public void run() {
        NetResponse response = NetManager.getInst().request(url);
        // Example: requests are made at times 100 and 200; when the first answer arrives after the
        // second request, 100 differs from 200, so it is dropped.
        if (response.getCode() == 200 && ShortcutController.LearnMoreLoader.getLastRequestTime(loader) == requestTime) {
            loader.url = url;
            ShortcutController.LearnMoreLoader.setLocale(loader, locale);
        }
    }
}
