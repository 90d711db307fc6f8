/*
 * Implements a file rename API for the sandboxed app. handle reads oldPath and newPath from the
 * invocation, checks read access on the source and write access on the target through
 * FileAccessPermission, then renames the mapped files with File.renameTo. The outcome is first
 * held as a BaseResult carrying an ApiErrorCode. It is then translated, by that code's ordinal,
 * into an ApiCallResult with a message and a numeric error code. Subclasses can extend the class
 * but cannot override handle.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapphost.AppBrandLogger
import java.io.File

abstract class RenameFileApi(
    sabdboxAppContext: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : ApiHandlerBase(sabdboxAppContext, apiInfoEntity) {

    /**
     * Reads both paths once per invocation; a parameter whose value is not a String becomes null.
     */
    inner class RenameParams(apiInvokeInfo: ApiInvokeInfo) {
        private var mErrorReason: ApiCallResult? = null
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

    final override fun handle(eh: ApiInvokeInfo): ApiCallResult {
        val params = RenameParams(eh)
        val errorReason = params.getErrorReason()
        if (errorReason != null) {
            return errorReason
        }
        val unzipResultDirPath = params.getOldPath()
        // A null old path fails with 20001, and the message still shows the new path when present.
        // For example, apiName rename with newPath b.txt gives "permission denied, rename  ->
        // b.txt".
        if (unzipResultDirPath == null) {
            return ApiCallResult.Builder.createFail(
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
        // A null new path fails with 20002; the target part of this message is always empty
        // because the path is null.
        if (optString3 == null) {
            return ApiCallResult.Builder.createFail(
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
            val fileSizeLimitConfig = getContext().getService(FileManagerService::class.java)
            val request = RenameRequest(unzipResultDirPath, optString3)
            val oldPath = request.oldPath
            val newPath = request.newPath
            // Empty strings count as missing here and yield PARAM_ERROR, unlike the null checks
            // above, which return early.
            val baseResult = if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)) {
                val fileManager = AppbrandApplicationImpl.getInstance()
                    .getService(FileAccessPermission::class.java)
                // Read access on the source is checked before write access on the target, so a
                // request that fails both reports read denial.
                if (!fileManager.canRead(oldPath)) {
                    BaseResult(ApiErrorCode.READ_PERMISSION_DENIED)
                } else if (!fileManager.canWrite(newPath)) {
                    BaseResult(ApiErrorCode.WRITE_PERMISSION_DENIED)
                } else {
                    val file = File(fileManager.getFilePath(oldPath))
                    val targetFile = File(fileManager.getFilePath(newPath))
                    val parentFile = targetFile.parentFile
                    // The target's parent directory must already exist. A missing source or parent
                    // gives NO_SUCH_FILE, and renameTo returning false gives FAIL.
                    if (file.exists() && parentFile != null && parentFile.exists()) {
                        if (!file.renameTo(targetFile)) {
                            BaseResult(ApiErrorCode.FAIL)
                        } else {
                            BaseResult(ApiErrorCode.SUCCESS)
                        }
                    } else {
                        BaseResult(ApiErrorCode.NO_SUCH_FILE)
                    }
                }
            } else {
                BaseResult(ApiErrorCode.PARAM_ERROR)
            }
            // Only ordinals 0, 3, 4 and 11 get their own messages; every other ordinal falls
            // through to the 21101 permission-denied result from buildReadPermissionDenied.
            val action = baseResult.resultType
            // branches follow the declaration order of ApiErrorCode
            return when (action.ordinal) {
                0 -> buildOkResult()
                3 -> {
                    ApiCallResult.Builder.createFail(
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
                    ApiCallResult.Builder.createFail(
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
                // When the result carries a throwable, it is logged and part of its stack trace
                // goes into the message; otherwise the stack text is empty.
                11 -> {
                    val throwable = baseResult.error
                    if (throwable != null) {
                        AppBrandLogger.e(
                            "ApiRenameHandler",
                            throwable
                        )
                        buildRenameFail(
                            throwable.formatStackTrace(1, 5)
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

    /**
     * Wraps stack text in a 21105 failure; an empty stack gives "native exception stack: ".
     */
    fun buildRenameFail(stacks: String): ApiCallResult {
        return ApiCallResult.Builder.createFail(
            apiName,
            String.format("native exception stack: %s", stacks),
            21105
        ).build()
    }

    /**
     * The apiName parameter shadows the property: the parameter fills the message text, while
     * this.apiName names the failing API. The only caller passes the same value for both.
     */
    fun buildReadPermissionDenied(
        apiName: String,
        unzipResultDirPath: String,
        target: String
    ): ApiCallResult {
        return ApiCallResult.Builder.createFail(
            this.apiName,
            String.format("permission denied, %s %s ->%s", apiName, unzipResultDirPath, target),
            21101
        ).build()
    }
}
