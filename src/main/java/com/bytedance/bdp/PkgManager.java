/*
 * Maps each app's downloads onto the file system and serializes work on them. Each app gets one
 * directory under the package root, and each download one subdirectory named from its version code
 * and launch type, which PkgDownloadTask parses back. A download counts as verified only while a
 * mark file sits in its directory; prepare() uses this to clear out downloads that never passed
 * their checks. Locks come from a shared map keyed by app id, so every AppDir for the same app
 * contends for the same lock.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapphost.AppBrandLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The downloaded packages: "<mini-app dir>/pkg/<app id>/<version code>_<launch type>/" holds one
 * download (app.ttpkg, and a "verified" mark once it passed its checks). Work on an app's
 * packages takes the app's lock.
 */
public final class PkgManager {
    public static final PkgManager INSTANCE = new PkgManager();
    static final long LOCK_WAIT_SECONDS = 10;
    /**
     * Entries are created on first use and never removed, so there is one lock object per app id
     * for the life of the process.
     */
    private static final Map<String, ReentrantLock> LOCKS = new ConcurrentHashMap<>();

    private PkgManager() {
    }

    public static AppDir getAppDir(Context context, String appId) {
        return new AppDir(appId, new File(getRootDir(context), appId));
    }

    /** Where the apps' packages are, one directory per app. */
    public static File getRootDir(Context context) {
        return new File(AppBrandUtils.getAppBrandDir(context), "pkg");
    }

    /** The apps with packages on the device. */
    public static List<AppDir> getApps(Context context) {
        List<AppDir> apps = new ArrayList<>();
        // listFiles() gives null when the root is missing or unreadable, which yields an empty
        // list.
        File[] dirs = getRootDir(context).listFiles();
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            if (dirs[i].isDirectory()) {
                apps.add(new AppDir(dirs[i].getName(), dirs[i]));
            }
        }
        return apps;
    }

    /** Gets the app's package directory ready: made when missing, downloads that never passed their checks removed. */
    public void prepare(Context context, String appId) {
        AppDir appDir = getAppDir(context, appId);
        appDir.dir.mkdirs();
        PkgLock lock = appDir.tryLock();
        // After 10 seconds without the lock nothing is cleaned; unverified downloads stay until a
        // later prepare().
        if (lock == null) {
            AppBrandLogger.w("PkgManager", "busy, not prepared:", appId);
            return;
        }
        try {
            for (PkgDownloadTask task : appDir.listPkgTasks()) {
                // A download without the verified mark loses its whole directory, package and any
                // part file alike.
                if (!task.checkStatus(PkgVerifyState.Verified)) {
                    FileUtils.deleteDirectory(task.installDir);
                }
            }
        } finally {
            // Released in finally, so an exception while deleting cannot leave the app locked.
            lock.unlock();
        }
    }

    public static final class AppDir {
        public final String appId;
        public final File dir;

        AppDir(String appId, File dir) {
            this.appId = appId;
            this.dir = dir;
        }

        /** A fresh, empty directory for one download; an earlier one of that version and type is removed. */
        public PkgDownloadTask createPkgTask(int versionCode, LaunchType downloadType) {
            // E.g. version code 12 gives a name of "12_" followed by the type's constant name, the
            // form listPkgTasks() matches and PkgDownloadTask parses.
            File installDir = new File(dir, versionCode + "_" + downloadType.name());
            // Cleared and recreated, so a new download of the same version and type always starts
            // empty and without a verified mark.
            FileUtils.deleteDirectory(installDir);
            installDir.mkdirs();
            return new PkgDownloadTask(installDir);
        }

        public List<PkgDownloadTask> listPkgTasks() {
            List<PkgDownloadTask> tasks = new ArrayList<>();
            File[] dirs = dir.listFiles();
            for (int i = 0; dirs != null && i < dirs.length; i++) {
                // Only a signed integer, '_', then word characters; stray files and other
                // directories are skipped.
                if (dirs[i].isDirectory() && dirs[i].getName().matches("-?\\d+_\\w+")) {
                    tasks.add(new PkgDownloadTask(dirs[i]));
                }
            }
            return tasks;
        }

        /** The app's lock, waiting for it a while; null when another holder keeps it. */
        public PkgLock tryLock() {
            // computeIfAbsent on the concurrent map hands every caller for the same app the same
            // lock.
            ReentrantLock lock = LOCKS.computeIfAbsent(appId, id -> new ReentrantLock());
            try {
                // The lock is reentrant: a thread that already holds it gets it again at once, and
                // must call unlock() once for each success.
                return lock.tryLock(LOCK_WAIT_SECONDS, TimeUnit.SECONDS) ? new PkgLock(lock) : null;
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the caller sees the same null as on a
                // timeout.
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    public static final class PkgLock {
        private final ReentrantLock lock;

        PkgLock(ReentrantLock lock) {
            this.lock = lock;
        }

        public void unlock() {
            lock.unlock();
        }
    }

    public static final class PkgDownloadTask {
        static final String PKG_FILE = "app.ttpkg";
        static final String VERIFIED_MARK = "verified";

        public final File installDir;
        public final File pkgFile;
        public final int versionCode;
        public final LaunchType downloadType;

        /** The directory's name tells its version code and launch type. */
        public PkgDownloadTask(File installDir) {
            this.installDir = installDir;
            this.pkgFile = new File(installDir, PKG_FILE);
            String name = installDir.getName();
            int split = name.indexOf('_');
            // Split at the first '_', so the version is everything before it, sign included. A
            // name without '_', or a type that is no LaunchType constant, throws from substring or
            // valueOf.
            this.versionCode = Integer.parseInt(name.substring(0, split));
            this.downloadType = LaunchType.valueOf(name.substring(split + 1));
        }

        public boolean checkStatus(PkgVerifyState state) {
            // The mark file's presence is the whole state; nothing is read from it.
            PkgVerifyState current = new File(installDir, VERIFIED_MARK).exists() ? PkgVerifyState.Verified : PkgVerifyState.Unverified;
            return current == state;
        }

        public void setStatus(PkgVerifyState state) throws IOException {
            File mark = new File(installDir, VERIFIED_MARK);
            if (state == PkgVerifyState.Verified) {
                // Idempotent: an existing mark is left in place, and clearing a missing one does
                // nothing.
                if (!mark.exists() && !mark.createNewFile()) {
                    throw new IOException("cannot mark " + installDir);
                }
            } else if (mark.exists() && !mark.delete()) {
                throw new IOException("cannot unmark " + installDir);
            }
        }

        /** The bytes the download keeps on disk. */
        public long getSize() {
            return FileUtils.getFileSize(installDir);
        }

        /** Removes the download from disk. */
        public void clear() {
            FileUtils.deleteDirectory(installDir);
        }
    }
}
