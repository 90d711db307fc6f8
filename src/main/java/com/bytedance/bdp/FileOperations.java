/*
 * execute checks the request step by step and returns at the first failing step, each with its own
 * error code. The order is: empty paths, no read right on the source, no write right on the
 * destination, a missing source, a missing parent directory, then the user directory's size limit.
 * Only when all pass are the bytes written; an IOException or RuntimeException on the way becomes
 * a FAIL result that carries the exception.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppBrandLogger;

import java.io.File;
import java.io.IOException;

/**
 * Copies a file of the app's sandbox (a package file too) to the user directory.
 */
public final class FileOperations {
    private FileOperations() {
    }

    public static BaseResult execute(CopyFileRequest request) {
        if (TextUtils.isEmpty(request.srcPath) || TextUtils.isEmpty(request.destPath)) {
            return new BaseResult(ApiErrorCode.PARAM_ERROR);
        }
        FileAccessPermission sandbox = ServiceLocator.sandbox();
        if (!sandbox.canRead(request.srcPath)) {
            return new BaseResult(ApiErrorCode.READ_PERMISSION_DENIED);
        }
        if (!sandbox.canWrite(request.destPath)) {
            return new BaseResult(ApiErrorCode.WRITE_PERMISSION_DENIED);
        }
        // getFilePath is not null here, since canWrite passes only for a non-empty path.
        File dest = new File(sandbox.getFilePath(request.destPath));
        try {
            // The whole source is read into memory. ServiceLocator.readBytes gets the sandbox path
            // as well as the file, and a null from it means no such file.
            byte[] bytes = ServiceLocator.readBytes(request.srcPath, new File(sandbox.getFilePath(request.srcPath)));
            if (bytes == null) {
                return new BaseResult(ApiErrorCode.NO_SUCH_FILE);
            }
            // The parent directory is not made, so the copy fails unless it already exists.
            if (dest.getParentFile() == null || !dest.getParentFile().isDirectory()) {
                return new BaseResult(ApiErrorCode.PARENT_NOT_EXIST);
            }
            FileManagerService files = AppbrandApplicationImpl.getInstance().getService(FileManagerService.class);
            // The limit is checked against the copy's size alone, after reading, so an oversized
            // file is read in full before it is refused.
            if (!files.isSizeAllowed(bytes.length)) {
                return new BaseResult(ApiErrorCode.OVER_SIZE);
            }
            FileUtils.writeBytes(dest.getAbsolutePath(), bytes);
            return new BaseResult(ApiErrorCode.SUCCESS);
        } catch (IOException | RuntimeException e) {
            AppBrandLogger.e("FileOperations", "copy", request.srcPath, e);
            BaseResult result = new BaseResult(ApiErrorCode.FAIL);
            result.setError(e);
            return result;
        }
    }
}
