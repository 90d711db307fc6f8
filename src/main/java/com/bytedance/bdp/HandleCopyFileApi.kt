/*
 * Handles a file copy API call. ParamParser pulls srcPath and destPath from the invocation, and
 * handle builds a CopyFileRequest and runs it through FileOperations. It then maps the result
 * type's ordinal to an ApiCallResult. Each failure carries its own error code and a message built
 * from the API name, the source path and the destination path, which gets a leading space when
 * non-empty. Several branches share the three build helpers, so repeated failure kinds produce
 * identical messages and codes.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapphost.AppBrandLogger

abstract class HandleCopyFileApi (apiRuntime: SandboxAppApiRuntime, requestConfig: ApiInfoEntity)
    : ApiHandlerBase(apiRuntime, requestConfig) {

    final override fun handle(apiInvokeInfo: ApiInvokeInfo): ApiCallResult {
        val parser = ParamParser(apiInvokeInfo)
        val result = parser.result
        if (result != null) {
            return result
        } else {
            val path = parser.srcPath
            val destPath = parser.destPath
            if (path != null && destPath != null) {
                // Requires FileManagerService to be registered; without it the call ends with a
                // NullPointerException before any copy runs.
                getContext().getService(FileManagerService::class.java) ?: throw NullPointerException()
                val request = CopyFileRequest(path, destPath)
                val result = FileOperations.execute(request)
                // branches on the ordinal of the copy result type
                return when (result.resultType.ordinal) {
                    // Ordinal 2 and any unlisted ordinal give code 21101, 3 gives 21102, 4 and 5
                    // both give 21103, 6 gives 21104 and 11 gives 21105.
                    0 -> buildOkResult()
                    2 ->
                        buildReadPermissionDeniedResult(apiName, path, if (TextUtils.isEmpty(destPath)) "" else " $destPath")
                    // For example, path "a.txt" and destPath "b.txt" yield "permission denied,
                    // <apiName> a.txt -> b.txt", while an empty destPath leaves the message ending
                    // in "a.txt ->".
                    3 -> ApiCallResult.Builder.createFail(apiName, String.format("permission denied, %s %s ->%s", apiName, path, if (TextUtils.isEmpty(destPath)) "" else " $destPath"), 21102).build()
                    4 ->
                        buildNoSuchFileResult(apiName, path, if (TextUtils.isEmpty(destPath)) "" else " $destPath")
                    5 ->
                        buildNoSuchFileResult(apiName, path, if (TextUtils.isEmpty(destPath)) "" else " $destPath")
                    6
                    -> ApiCallResult.Builder.createFail(apiName, String.format("user dir saved file size limit exceeded"), 21104).build()
                    11 -> {
                        val errorMessage = result.error
                        if (errorMessage != null) {
                            AppBrandLogger.e("ApiCopyFileHandler", errorMessage)
                            // The full error text is logged, but only the part kept by
                            // formatStackTrace(1, 5) goes into the returned result.
                            buildNativeExceptionResult(errorMessage.formatStackTrace(1, 5))
                        } else {
                            buildNativeExceptionResult("")
                        }
                    }
                    else -> buildReadPermissionDeniedResult(apiName, path, if (TextUtils.isEmpty(destPath)) "" else " $destPath")
                }
            } else if (path == null) {
                // Reached only when srcPath is null, so the message shows an empty source; the
                // code is 20001.
                return ApiCallResult.Builder.createFail(apiName, String.format("permission denied, %s %s ->%s", apiName, parser.srcPath ?: "", if (TextUtils.isEmpty(parser.destPath)) "" else " " + parser.destPath), 20001).build()
            } else {
                // Reached when srcPath is present but destPath is null; the code is 20002.
                return ApiCallResult.Builder.createFail(apiName, String.format("permission denied, %s %s ->%s", apiName, parser.srcPath ?: "", if (TextUtils.isEmpty(parser.destPath)) "" else " " + parser.destPath), 20002).build()
            }
        }
    }

    fun buildNativeExceptionResult(exceptionMessage: String): ApiCallResult {
        return ApiCallResult.Builder.createFail(apiName, String.format("native exception stack: %s", exceptionMessage), 21105).build()
    }

    fun buildNoSuchFileResult(name: String, srcPath: String, destPath: String): ApiCallResult {
        return ApiCallResult.Builder.createFail(apiName, String.format("no such file or directory, %s %s ->%s", name, srcPath, destPath), 21103).build()
    }

    fun buildReadPermissionDeniedResult(name: String, srcPath: String, destPath: String): ApiCallResult {
        return ApiCallResult.Builder.createFail(apiName, String.format("permission denied, %s %s ->%s", name, srcPath, destPath), 21101).build()
    }

    /**
     * Reads both paths as optional strings; a missing or non-string parameter leaves the field
     * null, which handle reports with code 20001 or 20002.
     */
    class ParamParser(apiInvokeInfo: ApiInvokeInfo) {

        var result: ApiCallResult? = null
            private set
        val destPath: String?
        val srcPath: String?

        init {
            apiInvokeInfo.getParams()
            val jsonData = apiInvokeInfo.getParam("srcPath", String::class.java)
            srcPath = if (jsonData is String) jsonData else null
            val destData = apiInvokeInfo.getParam("destPath", String::class.java)
            destPath = if (destData is String) destData else null
        }
    }
}
