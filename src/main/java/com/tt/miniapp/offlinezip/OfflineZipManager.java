/*
 * Tracks the offline resource modules. resourceInfo maps each module in use to its md5, and
 * updateResourceInfo rebuilds it from the ".md5" mark files. pendingQueue holds PendingResource
 * requests, and processPendingRequests hands ResourceQueueDrainTask to the single executor. A
 * PendingResource moves from PENDING to DOWNLOADING, then to AVAILABLE or FAILED, as startDownload
 * fetches, verifies and unpacks its zip. The static helpers take the manager as an argument, so
 * other classes in the package reach its private state through them.
 */
package com.tt.miniapp.offlinezip;

import android.content.Context;

import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.FileUtils;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.StorageUtil;
import com.tt.option.net.NetRequest;
import com.tt.option.net.NetResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The runtime's offline resource modules (zips of files its pages use offline): each module in
 * use is a directory of the offline zip directory, marked by "<name>.md5" holding its zip's md5.
 * A module asked for while the modules are being replaced waits in the pending queue; a newer
 * module is downloaded into "offline_update/" and taken into use after the next app install
 * (OfflineUpdateTask).
 */
public final class OfflineZipManager {
    public static final OfflineZipManager instance = new OfflineZipManager();

    /** A module asked for: its name, url and md5, and how far it got. */
    public static final class PendingResource {
        /** Where an asked-for module stands. */
        public enum ResourceState {
            PENDING, DOWNLOADING, AVAILABLE, FAILED
        }

        private final OfflineZipEntity info;
        private volatile ResourceState state = ResourceState.PENDING;

        public PendingResource(OfflineZipEntity info) {
            this.info = info;
        }

        public OfflineZipEntity getInfo() {
            return info;
        }

        public void setState(ResourceState state) {
            this.state = state;
        }

        /**
         * Downloads the module's zip, checks its md5 and unpacks it into "offline_update/<name>"
         * with its ".md5" mark; it is taken into use after the next install.
         */
        public void startDownload(Context context) {
            // The zip, the unpacked directory and the mark all live under the storage root's
            // "offline_update/" directory.
            state = ResourceState.DOWNLOADING;
            File staging = new File(StorageUtil.getRootDir(context), "offline_update/");
            File zip = new File(staging, info.getModuleName() + ".zip");
            File dir = new File(staging, info.getModuleName());
            try {
                NetResponse response = NetManager.getInst().request(new NetRequest(info.getUrl(), "GET", true));
                // Prefers the raw body bytes. A text-only body is turned back into bytes with
                // ISO-8859-1, which maps each char 0–255 to one byte.
                byte[] bytes = response.getBodyBytes() != null ? response.getBodyBytes()
                        : response.getBody() == null ? null : response.getBody().getBytes(StandardCharsets.ISO_8859_1);
                staging.mkdirs();
                FileUtils.writeBytes(zip.getAbsolutePath(), bytes);
                // A missing file, or an md5 other than the requested one (case ignored), marks the
                // request FAILED without unpacking; finally still removes the zip.
                if (!zip.exists() || !info.getMd5().equalsIgnoreCase(FileUtils.getFileMd5(zip, 8192))) {
                    AppBrandLogger.e("tma_OfflineZipManager", "download failed", info.getModuleName());
                    state = ResourceState.FAILED;
                    return;
                }
                // Clears any earlier unpack of the same module first, so files from an older zip
                // do not linger beside the new ones.
                FileUtils.deleteRecursively(dir);
                FileUtils.unzip(new FileInputStream(zip), dir.getAbsolutePath(), true);
                // The mark is written only after unpacking succeeded. A failure before this point
                // writes no new mark.
                FileUtils.writeBytes(new File(staging, info.getModuleName() + ".md5").getAbsolutePath(), info.getMd5().getBytes(StandardCharsets.UTF_8));
                state = ResourceState.AVAILABLE;
            } catch (IOException | RuntimeException e) {
                AppBrandLogger.e("tma_OfflineZipManager", "download failed", info.getModuleName(), e);
                FileUtils.deleteRecursively(dir);
                state = ResourceState.FAILED;
            } finally {
                // The zip is removed on every path; only the unpacked directory and its mark stay.
                FileUtils.deleteRecursively(zip);
            }
        }
    }

    /**
     * A concurrent queue, so the drain task on the single executor and other threads can use it
     * without locking.
     */
    private final Queue<PendingResource> pendingQueue = new ConcurrentLinkedQueue<>();
    /** The md5 of each module in use, by name. */
    private final Map<String, String> resourceInfo = new ConcurrentHashMap<>();

    private OfflineZipManager() {
    }

    /** The md5 of the module in use; null for a module not in use. */
    public String getResourceMd5(String name) {
        return resourceInfo.get(name);
    }

    public static Queue<PendingResource> getPendingQueue(OfflineZipManager manager) {
        return manager.pendingQueue;
    }

    /** Reads which modules are in use (their ".md5" marks in the offline zip directory). */
    public static void updateResourceInfo(OfflineZipManager manager, Context context) {
        // Cleared first, so a module whose mark is gone is no longer reported in use. Between the
        // clear and the refill, readers see fewer modules.
        manager.resourceInfo.clear();
        File[] marks = StorageUtil.getOfflineZipDir(context).listFiles(new Md5FilenameFilter(manager));
        // listFiles returns null when the directory is missing or unreadable; then no module
        // counts as in use.
        if (marks == null) {
            return;
        }
        for (File mark : marks) {
            byte[] md5 = FileUtils.readFileBytes(mark.getAbsolutePath());
            // Drops the ".md5" ending to get the module name; for example, "maps.md5" gives
            // "maps".
            String name = mark.getName().substring(0, mark.getName().length() - ".md5".length());
            // A mark counts only if it is readable and its module directory exists beside it. The
            // md5 text is trimmed, so surrounding whitespace does not spoil later comparisons.
            if (md5 != null && new File(mark.getParentFile(), name).isDirectory()) {
                manager.resourceInfo.put(name, new String(md5, StandardCharsets.UTF_8).trim());
            }
        }
    }

    /** Serves the modules asked for, on the single executor. */
    public static void processPendingRequests(OfflineZipManager manager, Context context) {
        ThreadUtils.runTask(new ResourceQueueDrainTask(context), BdpExecutors.getSingleExecutor(), true);
    }
}
