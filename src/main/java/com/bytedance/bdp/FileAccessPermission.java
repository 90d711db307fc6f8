/*
 * Maps a mini app's sandbox paths to files and decides what it may read or write. getFilePath
 * turns a path into a file under the user, temp or package directory, chosen by its prefix.
 * canRead and canWrite then resolve that file and check that it really lies in an allowed
 * directory, so a ".." or a link cannot lead elsewhere. The directories are made on each lookup
 * and depend on the running app's id.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.io.File;
import java.io.IOException;

/**
 * The files a mini app may use, under its directory in the mini-app directory: its user directory
 * ("ttfile://user/..."), which it may read and write; its temporary files ("ttfile://temp/..."),
 * which it may read; and its package's files (any other path, e.g. "res/a.png"), which it may read,
 * kept on disk in its package directory once extracted. A path that leads out of these is refused.
 */
public class FileAccessPermission {
    public static final String USER_PATH = "ttfile://user";
    public static final String TEMP_PATH = "ttfile://temp";

    /** "<mini-app dir>/<app id>/user", made when missing; "shared" stands for the app id before one runs. */
    public File getRootDir() {
        return dir("user");
    }

    public File getTempDir() {
        return dir("temp");
    }

    /** Where the package's files are kept on disk. */
    public File getCacheDir() {
        return dir("pkg");
    }

    /** The file the path names; null for an empty path. */
    public String getFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (isUnder(path, USER_PATH)) {
            return new File(getRootDir(), path.substring(USER_PATH.length())).getAbsolutePath();
        }
        if (isUnder(path, TEMP_PATH)) {
            return new File(getTempDir(), path.substring(TEMP_PATH.length())).getAbsolutePath();
        }
        return new File(getCacheDir(), path).getAbsolutePath();
    }

    /** The real path of the file the path names ("." and ".." resolved, links followed); null for an empty path. */
    public String toRealPath(String path) {
        String file = getFilePath(path);
        try {
            return file == null ? null : new File(file).getCanonicalPath();
        } catch (IOException e) {
            // When the path cannot be resolved, the unresolved file path is returned instead.
            return file;
        }
    }

    public boolean canRead(String path) {
        String file = getFilePath(path);
        return file != null && (FilePathUtil.isUnderDir(new File(file), getRootDir()) || FilePathUtil.isUnderDir(new File(file), getTempDir())
                || FilePathUtil.isUnderDir(new File(file), getCacheDir()));
    }

    /** Only the user directory is the app's to write. */
    public boolean canWrite(String path) {
        String file = getFilePath(path);
        return file != null && isUnder(path, USER_PATH) && FilePathUtil.isUnderDir(new File(file), getRootDir());
    }

    /** Whether the app may delete or replace what is at the path: the write check (canWrite). */
    public boolean deletePath(String path) {
        return canWrite(path);
    }

    /** The sandbox path of a file of the user directory ("ttfile://user/a.txt"). */
    public String toUserPath(File file) throws IOException {
        String root = getRootDir().getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(root) ? USER_PATH : USER_PATH + path.substring(root.length()).replace(File.separatorChar, '/');
    }

    private static boolean isUnder(String path, String prefix) {
        return path.equals(prefix) || path.startsWith(prefix + "/");
    }

    private File dir(String name) {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        String appId = appInfo == null || TextUtils.isEmpty(appInfo.appId) ? "shared" : appInfo.appId;
        File dir = new File(new File(AppBrandUtils.getAppBrandDir(AppbrandContext.getInst().getApplicationContext()), appId), name);
        // The directory is made on every call, so the getters also serve to create it, as
        // FileProviderImpl.prepare uses them.
        dir.mkdirs();
        return dir;
    }
}
