/*
 * Implements the unzip API. doUnzip checks that both paths are present, calls the private unzip,
 * and maps the BaseResult code it gets back to a success callback, a failure with a specific error
 * code, or a native-exception or permission-denied report. unzip checks read access on the archive
 * and deletePath on the target, then creates the target directory. It scans every entry once to
 * reject any entry whose resolved path leaves the target and to sum the uncompressed sizes. It
 * checks that sum against the file service's size limit and only then extracts through
 * FileUtils.unzip.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapp.streamloader.StreamLoader
import com.tt.miniapphost.AppBrandLogger
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipFile

class ApiUnzipHandler(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : UnzipTask(sandboxAppApiRuntime, apiInfoEntity) {

    override fun doUnzip(paramParser: UnzipTask.UnzipParams, apiInvokeInfo: ApiInvokeInfo) {
        val zipFilePath = paramParser.zipFilePath
        // Null paths fail here with 20001 for the zip or 20002 for the target. An empty but
        // non-null path passes on, comes back from unzip as PARAM_ERROR and falls to the else
        // branch below.
        if (zipFilePath == null) {
            callbackResult(ApiCallResult.Builder
                    .createFail(getApiName(), "permission denied, ${getApiName()}${if (TextUtils.isEmpty(paramParser.zipFilePath)) "" else " ${paramParser.zipFilePath}"}", 20001)
                    .build())
            return
        }
        val targetPath = paramParser.targetPath
        if (targetPath == null) {
            callbackResult(ApiCallResult.Builder
                    .createFail(getApiName(), "permission denied, ${getApiName()}${if (TextUtils.isEmpty(paramParser.targetPath)) "" else " ${paramParser.targetPath}"}", 20002)
                    .build())
            return
        }
        val fileService = getContext().getService(FileManagerService::class.java)
        val unZipRequest = ZipUnpackRequest(zipFilePath, targetPath)
        // the file service has to be registered before anything is unpacked
        if (fileService == null) {
            throw NullPointerException()
        }
        val result = unzip(unZipRequest)
        // Codes with no branch of their own, such as PARAM_ERROR and READ_PERMISSION_DENIED, end
        // in reportPermissionDenied, with the zip path appended after a space when it is
        // non-empty.
        when (result.resultType) {
            ApiErrorCode.SUCCESS -> callbackOk()
            ApiErrorCode.NO_SUCH_FILE -> {
                callbackResult(ApiCallResult.Builder
                        .createFail(getApiName(), "no such file or directory, ${getApiName()} ${paramParser.zipFilePath} ->${if (targetPath.isEmpty()) "" else " $targetPath"}", 21103)
                        .build())
                return
            }
            ApiErrorCode.WRITE_PERMISSION_DENIED -> {
                callbackResult(ApiCallResult.Builder
                        .createFail(getApiName(), "permission denied, ${getApiName()}${if (targetPath.isEmpty()) "" else " $targetPath"}", 21102)
                        .build())
                return
            }
            ApiErrorCode.OVER_SIZE -> callbackResult(ApiCallResult.Builder
                    .createFail(getApiName(), "user dir saved file size limit exceeded", 21104).build())
            // FAIL reports the exception trimmed by formatStackTrace(1, 5) when unzip attached
            // one, and an empty message otherwise.
            ApiErrorCode.FAIL -> {
                val error = result.error
                if (error != null) {
                    AppBrandLogger.e("ApiUnZipHandler", error)
                    reportNativeException(error.formatStackTrace(1, 5))
                } else {
                    reportNativeException("")
                }
            }
            else -> {
                reportPermissionDenied(getApiName(), "${if (zipFilePath.isEmpty()) "" else " $zipFilePath"}")
            }
        }
    }

    private fun unzip(request: ZipUnpackRequest): BaseResult {
        val zipFilePath = request.zipFilePath
        val targetPath = request.targetPath
        if (TextUtils.isEmpty(zipFilePath) || TextUtils.isEmpty(targetPath)) {
            return BaseResult(ApiErrorCode.PARAM_ERROR)
        }
        val fileAccessPermission = AppbrandApplicationImpl.getInstance().getService(FileAccessPermission::class.java)
        if (!fileAccessPermission.canRead(zipFilePath)) {
            return BaseResult(ApiErrorCode.READ_PERMISSION_DENIED)
        }
        // A false result from deletePath on the target counts as no write access, and it is
        // returned before the target directory is created.
        if (!fileAccessPermission.deletePath(targetPath)) {
            return BaseResult(ApiErrorCode.WRITE_PERMISSION_DENIED)
        }
        val zipFile = File(fileAccessPermission.getFilePath(zipFilePath))
        val targetDir = File(fileAccessPermission.getFilePath(targetPath))
        // The target is created before the existence checks, so a failed mkdirs shows up as
        // NO_SUCH_FILE below.
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        StreamLoader.loadFile(zipFilePath)
        if (!zipFile.exists() || !zipFile.isFile || !targetDir.exists()) {
            return BaseResult(ApiErrorCode.NO_SUCH_FILE)
        }
        // sum of the uncompressed entry sizes, checked against the storage limit
        var totalSize = 0L
        try {
            // Canonical paths resolve '..' and symlinks. Appending the separator keeps a sibling
            // such as /a/outdir from matching the target /a/out. Example: entry '../x' under
            // /a/out resolves to /a/x, fails both tests, and aborts with WRITE_PERMISSION_DENIED
            // before anything is written.
            val targetCanonical = targetDir.canonicalPath
            val targetRoot = targetCanonical + File.separator
            ZipFile(zipFile.absolutePath).use { archive ->
                val entries = archive.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val entryPath = File(targetDir, entry.name).canonicalPath
                    if (entryPath != targetCanonical && !entryPath.startsWith(targetRoot)) {
                        return BaseResult(ApiErrorCode.WRITE_PERMISSION_DENIED)
                    }
                    totalSize += entry.size
                }
            }
        } catch (e: IOException) {
            AppBrandLogger.eWithThrowable("ContentValues", "", e)
            // An unreadable archive or a failed canonical-path lookup returns FAIL with the
            // exception attached, for doUnzip to report.
            return BaseResult(ApiErrorCode.FAIL).also { it.error = e }
        }
        // The limit is checked against the declared entry sizes summed above, before extraction
        // starts.
        if (!AppbrandApplicationImpl.getInstance().getService(FileManagerService::class.java).isSizeAllowed(totalSize)) {
            return BaseResult(ApiErrorCode.OVER_SIZE)
        }
        return try {
            // Extraction runs only after every entry passed the path check, and any exception it
            // throws becomes FAIL with the exception attached.
            FileUtils.unzip(FileInputStream(zipFile.absolutePath), targetDir.absolutePath, true)
            BaseResult(ApiErrorCode.SUCCESS)
        } catch (e: Exception) {
            AppBrandLogger.e("CommandUnZipHandler", e)
            BaseResult(ApiErrorCode.FAIL).also { it.error = e }
        }
    }
}
