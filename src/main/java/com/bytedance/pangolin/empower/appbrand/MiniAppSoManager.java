/*
 * Reports whether the runtime's native libraries are available, and starts their download. Because
 * isDownloadRequired always returns true, isSoReady always depends on the download service's
 * hasReady.
 */
package com.bytedance.pangolin.empower.appbrand;

import com.bytedance.pangolin.so.InstallStatusCallback;
import com.bytedance.pangolin.so.MiniAppSoDownloadService;

public class MiniAppSoManager {
    public static boolean isSoReady() {
        if (!isDownloadRequired()) {
            return true;
        }
        return MiniAppSoDownloadService.getInstance().hasReady();
    }

    public static boolean isDownloadRequired() {
        return true;
    }

    public static void startSoDownload(InstallStatusCallback callback) {
        // A null callback means no download starts at all; it does not mean a download without
        // progress reports.
        if (callback == null) {
            return;
        }
        MiniAppSoDownloadService.getInstance().tryDownload(callback);
    }

}
