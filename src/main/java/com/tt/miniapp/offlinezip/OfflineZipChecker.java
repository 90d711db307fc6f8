/*
 * A stateless singleton that compares a requested md5 with the md5 OfflineZipManager records for
 * the module in use.
 */
package com.tt.miniapp.offlinezip;

import android.content.Context;

/**
 * Whether a module must be downloaded: when the module in use is not the one asked for (its md5
 * differs, or none is in use).
 */
public final class OfflineZipChecker {
    public static final OfflineZipChecker INSTANCE = new OfflineZipChecker();

    private OfflineZipChecker() {
    }

    public boolean shouldDownload(Context context, String name, String md5) {
        // With no module in use, String.valueOf turns null into "null", which a hex md5 never
        // equals, so the answer is true.
        return !md5.equalsIgnoreCase(String.valueOf(OfflineZipManager.instance.getResourceMd5(name)));
    }
}
