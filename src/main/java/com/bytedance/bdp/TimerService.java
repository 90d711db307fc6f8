/*
 * Maps a context's file APIs onto the app's FileAccessPermission service, fetched anew on every
 * call. Reads check canRead, and deletes check canWrite. deleteFile further confines removal to
 * what lies under the root directory.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;
import com.tt.miniapp.AppbrandApplicationImpl;

import java.io.File;

/**
 * The app's sandbox files (FileAccessPermission) for the context's file APIs.
 */
public class TimerService extends StorageFileProvider {
    public TimerService(ApiContextBase context) {
        super(context);
    }

    private static FileAccessPermission sandbox() {
        return AppbrandApplicationImpl.getInstance().getService(FileAccessPermission.class);
    }

    @Override
    public File getRootDir() {
        return sandbox().getRootDir();
    }

    @Override
    public File getTempDir() {
        return sandbox().getTempDir();
    }

    @Override
    public File getCacheDir() {
        return sandbox().getCacheDir();
    }

    @Override
    public String getFileName(String filePath) {
        // getFilePath turns an API path into a real one; null means it could not, and the name is
        // then null too. For example, "/x/usr/a.txt" gives "a.txt".
        String file = sandbox().getFilePath(filePath);
        return file == null ? null : new File(file).getName();
    }

    @Override
    public boolean existsPath(String filePath) {
        String file = sandbox().getFilePath(filePath);
        return file != null && sandbox().canRead(filePath) && new File(file).exists();
    }

    @Override
    public boolean isFileValid(File file) {
        return file != null && (FilePathUtil.isUnderDir(file, getRootDir()) || FilePathUtil.isUnderDir(file, getTempDir())
                || FilePathUtil.isUnderDir(file, getCacheDir()));
    }

    /** True when the app may write at the path and nothing is left there. */
    @Override
    public boolean deletePath(String path) {
        if (path == null || !sandbox().canWrite(path)) {
            return false;
        }
        File file = new File(sandbox().getFilePath(path));
        // A path with nothing at it already counts as deleted, so this returns true.
        return !file.exists() || deleteFile(file);
    }

    @Override
    public boolean deleteFile(File file) {
        // Only what lies under the root directory may be removed, never the root itself;
        // isFileValid's wider check over temp and cache does not apply here.
        if (file == null || !FilePathUtil.isUnderDir(file, getRootDir()) || file.equals(getRootDir())) {
            return false;
        }
        FileUtils.deleteRecursively(file);
        // Success is judged by the file being gone afterwards, not by any result of
        // deleteRecursively.
        return !file.exists();
    }

    @Override
    public String getFilePath(String apiPath) {
        return sandbox().getFilePath(apiPath);
    }
}
