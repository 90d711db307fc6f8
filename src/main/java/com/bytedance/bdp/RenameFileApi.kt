package com.bytedance.bdp

import android.text.TextUtils
import com.tt.miniapp.AppbrandApplicationImpl
import java.io.File

abstract class RenameFileApi(
    sabdboxAppContext: RequestContext,
    apiInfoEntity: RequestConfig
) : ApiHandlerBase(sabdboxAppContext, apiInfoEntity) {

    /**
     * Reads oldPath and newPath; a missing or non-string value becomes null. The error reason is
     * never set here, so it is always null.
     */
    inner class RenameParams(apiInvokeInfo: ApiInvokeInfo) {
        private var mErrorReason: ApiResult? = null
        private val mOldPath: String?
        private val mNewPath: String?

        init {
            apiInvokeInfo.getParams()
            mOldPath = apiInvokeInfo.getParam("oldPath", String::class.java) as? String
            mNewPath = apiInvokeInfo.getParam("newPath", String::class.java) as? String
        }

        fun getOldPath() = mOldPath
        fun getNewPath() = mNewPath
        fun getErrorReason() = mErrorReason
    }

    final override fun invokeRename(eh: ApiInvokeInfo): ApiResult {
        val params = RenameParams(eh)
        val errorReason = params.getErrorReason()
        if (errorReason != null) {
            return errorReason
        }
        val unzipResultDirPath = params.getOldPath()
        // A missing old path fails with code 20001, a missing new path with 20002, before any file
        // access.
        if (unzipResultDirPath == null) {
            return ApiResult.ApiResultFactory.ApiError.buildFail(
                apiName,
                String.format(
                    "permission denied, %s %s ->%s",
                    apiName,
                    params.getOldPath() ?: "",
                    if (TextUtils.isEmpty(params.getNewPath())) "" else " ${params.getNewPath()}"
                ),
                20001
            ).build()
        }
        val optString3 = params.getNewPath()
        if (optString3 == null) {
            return ApiResult.ApiResultFactory.ApiError.buildFail(
                apiName,
                String.format(
                    "permission denied, %s %s ->%s",
                    apiName,
                    unzipResultDirPath,
                    if (TextUtils.isEmpty(params.getNewPath())) "" else " ${params.getNewPath()}"
                ),
                20002
            ).build()
        } else {
            //说明需要校验
            val fileSizeLimitConfig = services().getService(FileSizeLimitConfig::class.java)
            val request = RenameRequest(unzipResultDirPath, optString3)
            val oldPath = request.oldPath
            val newPath = request.newPath
            // Empty (as opposed to null) paths get past the checks above and end as PARAM_ERROR
            // here.
            val baseResult = if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)) {
                val fileManager = AppbrandApplicationImpl.getInst().getServiceManager()
                    .getService(FileManager::class.java)
                // Read access on the source is checked before write access on the target, so a
                // path failing both reports read denial.
                if (!fileManager.canRead(oldPath)) {
                    FileOperateResult(ResultType.READ_PERMISSION_DENIED)
                } else if (!fileManager.canWrite(newPath)) {
                    FileOperateResult(ResultType.WRITE_PERMISSION_DENIED)
                } else {
                    val file = File(fileManager.getRealFilePath(oldPath))
                    val targetFile = File(fileManager.getRealFilePath(newPath))
                    val parentFile = targetFile.parentFile
                    // Both the source and the target's parent directory must exist; a missing
                    // target directory is reported as no such file, not created.
                    if (file.exists() && parentFile != null && parentFile.exists()) {
                        // File.renameTo returns false rather than throwing, so a failed move gives
                        // FAIL with no throwable.
                        if (!file.renameTo(targetFile)) {
                            FileOperateResult(ResultType.FAIL)
                        } else {
                            FileOperateResult(ResultType.SUCCESS)
                        }
                    } else {
                        FileOperateResult(ResultType.NO_SUCH_FILE)
                    }
                }
            } else {
                FileOperateResult(ResultType.PARAM_ERROR)
            }
            val action = baseResult.resultType
            // branches follow the declaration order of ResultType
            return when (action.ordinal) {
                0 -> buildOkResult()
                3 -> {
                    ApiResult.ApiResultFactory.ApiError.buildFail(
                        apiName,
                        String.format(
                            "permission denied, %s %s ->%s",
                            this@RenameFileApi.apiName,
                            unzipResultDirPath,
                            if (TextUtils.isEmpty(optString3)) "" else " $optString3"
                        ),
                        21102
                    ).build()

                }
                4 -> {
                    ApiResult.ApiResultFactory.ApiError.buildFail(
                        apiName,
                        String.format(
                            "no such file or directory, %s %s ->%s",
                            this@RenameFileApi.apiName,
                            unzipResultDirPath,
                            if (TextUtils.isEmpty(optString3)) "" else " $optString3"
                        ),
                        21103
                    ).build()

                }
                11 -> {
                    val throwable = baseResult.getThrowable()
                    if (throwable != null) {
                        AppLogger.logError(
                            "ApiRenameHandler",
                            throwable
                        )
                        // Only frames 1 to 5 of the stack are put in the message; the full
                        // throwable goes to the log.
                        buildRenameFail(
                            StackTraceFormatter.formatStackTrace(
                                throwable,
                                1,
                                5
                            )
                        )
                    } else {
                        buildRenameFail("")
                    }

                }
                else -> {
                    buildReadPermissionDenied(
                        apiName,
                        unzipResultDirPath, if (TextUtils.isEmpty(optString3))
                            ""
                        else " $optString3"
                    )
                }
            }
        }
    }

    fun buildRenameFail(stacks: String): ApiResult {
        return ApiResult.ApiResultFactory.ApiError.buildFail(
            apiName,
            String.format("native exception stack: %s", stacks),
            21105
        ).build()
    }

    /**
     * The apiName parameter is only used in the message text; the error itself is built under this
     * handler's own apiName.
     */
    fun buildReadPermissionDenied(
        apiName: String,
        unzipResultDirPath: String,
        target: String
    ): ApiResult {
        return ApiResult.ApiResultFactory.ApiError.buildFail(
            this.apiName,
            String.format("permission denied, %s %s ->%s", apiName, unzipResultDirPath, target),
            21101
        ).build()
    }
}
