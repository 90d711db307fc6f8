/*
 * Removes a directory for an API call. The final handle method reads dirPath and recursive through
 * ParamParser, asks FileManagerService to delete the directory, and maps the result type to an ok
 * or failure result. Each failure carries a numeric code alongside its message.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapphost.AppBrandLogger

abstract class RmDirApiHandlerBase(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : ApiHandlerBase(sandboxAppApiRuntime, apiInfoEntity) {

    /**
     * apiName and err are joined with no separator, so err carries its own leading space. handle
     * passes " path" or "". The result itself is always tagged with getApiName().
     */
    fun buildWriteDenied(apiName: String, err: String): ApiCallResult {
        return ApiCallResult.Builder.createFail(
            getApiName(),
            String.format("permission denied, %s%s", apiName, err),
            21101
        ).build()
    }

    /**
     * err is a formatted stack trace, or empty when the delete result holds no error.
     */
    fun buildNativeError(err: String): ApiCallResult {
        return ApiCallResult.Builder.createFail(
            getApiName(),
            String.format("native exception stack: %s", err),
            21104
        ).build()
    }

    final override fun handle(apiInvokeInfo: ApiInvokeInfo): ApiCallResult {

        val paramParser = ParamParser(apiInvokeInfo)
        // A non-null parser result is returned as is, before any delete is attempted.
        if (paramParser.result != null) return paramParser.result!!
        val dirPath = paramParser.dirPath
        // a missing dirPath is reported as an illegal directory path
        if (dirPath == null) return ApiCallResult.Builder.createFail(
            getApiName(),
            String.format(
                "permission denied, %s%s",
                getApiName(),
                if (!TextUtils.isEmpty(paramParser.dirPath)) " ${paramParser.dirPath}" else ""
            ),
            20001
        ).build()
        val fileService = getContext().getService(FileManagerService::class.java)
        // Recursive deletion happens only when the param is exactly true. A missing or non-Boolean
        // value is treated as false.
        val deleteResult = (fileService).deleteDirectory(DeleteDirRequest(dirPath, paramParser.recursive == true))
        return when (deleteResult.resultType) {
            ApiErrorCode.SUCCESS -> {
                buildOkResult()
            }
            ApiErrorCode.FAIL -> {
                // A present error is logged and its trace trimmed with formatStackTrace(1, 5).
                // Otherwise the message ends with an empty trace.
                deleteResult.error?.let {
                    AppBrandLogger.e("ApiRmDirHandler", it)
                    buildNativeError(it.formatStackTrace(1, 5))
                } ?: buildNativeError("")
            }
            ApiErrorCode.DIR_NOT_EMPTY -> {
                ApiCallResult.Builder.createFail(
                    getApiName(),
                    String.format("directory not empty"),
                    21103
                ).build()
            }
            ApiErrorCode.NO_SUCH_FILE -> {
                ApiCallResult.Builder.createFail(
                    getApiName(),
                    String.format(
                        "no such file or directory%s",
                        if (!TextUtils.isEmpty(dirPath)) " $dirPath" else ""
                    ),
                    21102
                ).build()
            }
            else -> {
                // Any other result type is reported as permission denied. A non-empty path is
                // appended after a space, e.g. "/a/b" becomes " /a/b".
                buildWriteDenied(
                    getApiName(),
                    if (!TextUtils.isEmpty(dirPath)) " $dirPath" else ""
                )
            }
        }

    }

    /**
     * Reads the params once, at construction. A value of the wrong type becomes null through the
     * safe casts.
     */
    inner class ParamParser(apiInvokeInfo: ApiInvokeInfo) {
        var result: ApiCallResult? = null

        val dirPath: String?

        val recursive: Boolean?

        init {
            apiInvokeInfo.getParams()
            dirPath = apiInvokeInfo.getParam("dirPath", String::class.java) as? String
            recursive = apiInvokeInfo.getParam("recursive", Boolean::class.javaObjectType) as? Boolean
        }
    }


}
