/*
 * Deletes a directory for the app. deleteDirectory maps the request to a BaseResult code, and
 * isWithinRoot keeps the root directory of the permitted file area from being deleted.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapphost.AppBrandLogger
import java.io.File
import java.io.IOException

object DeleteDirHandler {

    @JvmStatic
    fun deleteDirectory(request: DeleteDirRequest): BaseResult {
        return try {
            val dirPath = request.dirPath
            if (TextUtils.isEmpty(dirPath)) {
                return BaseResult(ApiErrorCode.PARAM_ERROR)
            }
            val runtime = AppbrandApplicationImpl.getInstance()
            val fileAccessPermission = runtime.getService(FileAccessPermission::class.java)
            val dirFile = File(fileAccessPermission.getFilePath(dirPath))
            // Denied when deletePath rejects the path or the path is the root itself.
            // Subdirectories of the root pass this check.
            if (!fileAccessPermission.deletePath(dirPath) || isWithinRoot(dirFile, fileAccessPermission)) {
                return BaseResult(ApiErrorCode.WRITE_PERMISSION_DENIED)
            }
            return if (dirFile.exists() && dirFile.isDirectory) {
                // A non-recursive delete uses File.delete, which fails on a non-empty directory
                // and is reported as DIR_NOT_EMPTY. A recursive delete is always reported as
                // success.
                val result = if (!request.recursive) {
                    dirFile.delete()
                } else {
                    FileUtils.deleteDirectory(dirFile)
                    true
                }
                if (!result) {
                    BaseResult(ApiErrorCode.DIR_NOT_EMPTY)
                } else {
                    BaseResult(ApiErrorCode.SUCCESS)
                }
            } else {
                BaseResult(ApiErrorCode.NO_SUCH_FILE)
            }
        } catch (e: Exception) {
            AppBrandLogger.e("CommandDeleteDirHandler", e)
            return BaseResult(ApiErrorCode.FAIL)
        }
    }

    fun isWithinRoot(file: File, fileAccessPermission: FileAccessPermission) : Boolean {
        try {
            val filePath = file.canonicalPath
            val legalUserFilesDir = fileAccessPermission.getRootDir().canonicalPath
            return filePath == legalUserFilesDir || filePath == legalUserFilesDir + File.separator
        } catch (e: IOException) {
            AppBrandLogger.e("CommandDeleteDirHandler", e)
        }

        return false
    }
}
