package com.bytedance.bdp

import android.text.TextUtils

abstract class RmDirApiHandlerBase(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : ApiHandlerBase(sandboxAppApiRuntime, apiInfoEntity) {

    /**
     * The api name and detail are joined with no separator, so callers pass a detail that already
     * starts with a space.
     */
    fun buildWriteDenied(apiName: String, err: String): ApiResult {
        return ApiResult.Builder.create(
            getApiName(),
            String.format("permission denied, %s%s", apiName, err),
            21101
        ).build()
    }

    fun buildNativeError(err: String): ApiResult {
        return ApiResult.Builder.create(
            getApiName(),
            String.format("native exception stack: %s", err),
            21104
        ).build()
    }

    final override fun handleRmDir(apiInvokeInfo: ApiInvokeInfo): ApiResult {

        val paramParser = ParamParser(apiInvokeInfo)
        // A result set while parsing ends the call before any file access.
        if (paramParser.result != null) return paramParser.result!!
        val dirPath = paramParser.dirPath
        // a missing dirPath is reported as an illegal directory path
        if (dirPath == null) return ApiResult.Builder.create(
            getApiName(),
            String.format(
                "permission denied, %s%s",
                getApiName(),
                if (!TextUtils.isEmpty(paramParser.dirPath)) " ${paramParser.dirPath}" else ""
            ),
            20001
        ).build()
        val fileService = serviceLocator.getService(FileManagerService::class.java)
        // An absent recursive flag counts as false, so a non-empty directory is reported as not
        // empty.
        val deleteResult = (fileService).deleteDirectory(DeleteDirRequest(dirPath, paramParser.recursive == true))
        return when (deleteResult.resultType) {
            // EXIST is the success outcome of the delete.
            FileResultType.EXIST -> {
                buildSuccess()
            }
            FileResultType.NATIVE_ERROR -> {
                // The stack trace is cut to frames 1 to 5 of the error; with no error the native
                // message has an empty trace.
                deleteResult.error?.let {
                    AppLogger.error("ApiRmDirHandler", it)
                    buildNativeError(StackTraceFormatter.formatStackTrace(it, 1, 5))
                } ?: buildNativeError("")
            }
            FileResultType.DIR_NOT_EMPTY -> {
                ApiResult.Builder.create(
                    getApiName(),
                    String.format("directory not empty"),
                    21103
                ).build()
            }
            FileResultType.NO_SUCH_FILE -> {
                ApiResult.Builder.create(
                    getApiName(),
                    String.format(
                        "no such file or directory%s",
                        if (!TextUtils.isEmpty(dirPath)) " $dirPath" else ""
                    ),
                    21102
                ).build()
            }
            else -> {
                buildWriteDenied(
                    getApiName(),
                    if (!TextUtils.isEmpty(dirPath)) " $dirPath" else ""
                )
            }
        }

    }

    inner class ParamParser(apiInvokeInfo: ApiInvokeInfo) {
        var result: ApiResult? = null

        val dirPath: String?

        val recursive: Boolean?

        init {
            apiInvokeInfo.getParams()
            // A value of the wrong type becomes null rather than throwing.
            dirPath = apiInvokeInfo.getParam("dirPath", String::class.java) as? String
            recursive = apiInvokeInfo.getParam("recursive", Boolean::class.javaObjectType) as? Boolean
        }
    }


}
