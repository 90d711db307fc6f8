/*
 * Handles a make-directory API call. ParamParser reads dirPath and recursive from the invocation.
 * handle then builds an MkDirRequest, sends it to the context's FileManagerService, and maps the
 * returned result type to an ApiCallResult. Success yields an ok result, and each known failure
 * gets a fixed error code with the API name and path in its message. A missing dirPath is rejected
 * before the file service is called.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapphost.AppBrandLogger

abstract class MkDirApiBase(context: SandboxAppApiRuntime, params: ApiInfoEntity) : ApiHandlerBase(context, params) {

    class ParamParser(paramsJson: ApiInvokeInfo) {
        var result: ApiCallResult? = null

        val dirPath: kotlin.String?

        val recursive: kotlin.Boolean?

        init {
            paramsJson.getParams()
            // An absent dirPath, or one that is not a String, becomes null, which handle rejects
            // with code 20001.
            dirPath = paramsJson.getParam("dirPath", kotlin.String::class.java) as? kotlin.String
            // A missing or non-Boolean recursive value becomes false, so recursive is never null
            // after init.
            recursive = paramsJson.getParam("recursive", kotlin.Boolean::class.javaObjectType) as? kotlin.Boolean ?: false
        }
    }

    final override fun handle(paramsJson: ApiInvokeInfo): ApiCallResult {
        val paramParser = ParamParser(paramsJson)
        paramParser.result?.let { return it }

        var result: ApiCallResult

        val dirPath = paramParser.dirPath

        if (dirPath != null) {
            val request = MkDirRequest(dirPath, paramParser.recursive ?: false)
            val dr = this.getContext().getService(FileManagerService::class.java).mkdir(request)

            when (dr.resultType) {
                ApiErrorCode.SUCCESS -> {
                    result = buildOkResult()
                }
                ApiErrorCode.ALREADY_EXIST -> {
                    // The path is appended after a space only when it is non-empty. For example,
                    // API name "mkdir" and path "a/b" give "file already exists, mkdir a/b".
                    val dirPathInfo = if (!TextUtils.isEmpty(paramParser.dirPath)) " ${paramParser.dirPath}" else ""
                    result = ApiCallResult.Builder.createFail(this.getApiName(), String.format("file already exists, %s%s", this.getApiName(), dirPathInfo), 21102).build()
                }
                ApiErrorCode.NO_SUCH_FILE -> {
                    val dirPathInfo = if (!TextUtils.isEmpty(paramParser.dirPath)) " ${paramParser.dirPath}" else ""
                    result =  ApiCallResult.Builder.createFail(this.getApiName(), String.format("no such file or directory, %s%s", this.getApiName(), dirPathInfo), 21103).build()
                }
                ApiErrorCode.FAIL -> {
                    val exception = dr.error
                    result =
                            if (exception != null){
                                // The exception is logged before its formatted stack trace goes
                                // into the 21104 message. Without an exception, the message
                                // carries an empty stack.
                                AppBrandLogger.e("ApiMkDirHandler", exception)
                                buildMkdirFail(exception.formatStackTrace(1, 5))
                            }else{
                                buildMkdirFail("")
                            }
                }
                // Write permission denied and every other failure
                else -> {
                    val dirPathInfo = if (!TextUtils.isEmpty(paramParser.dirPath)) " ${paramParser.dirPath}" else ""
                    result = buildWritePermissionDenied(this.getApiName(), dirPathInfo)
                }
            }

        } else {
            // A missing dir path is reported as an illegal path
            val dirPathInfo = if (!TextUtils.isEmpty(paramParser.dirPath)) " ${paramParser.dirPath}" else ""
            // dirPath is null in this branch, so dirPathInfo is always empty and the message ends
            // with the API name. The code 20001 differs from the 21101 used for write denial,
            // although the text is the same.
            result = ApiCallResult.Builder.createFail(this.getApiName(), String.format("permission denied, %s%s", this.getApiName(), dirPathInfo), 20001).build()
        }

        return result
    }

    /**
     * Code 21104 marks a failed mkdir; the stack text follows "native exception stack: ".
     */
    fun buildMkdirFail(stack: String): ApiCallResult {
        return ApiCallResult.Builder.createFail(this.getApiName(), String.format("native exception stack: %s", stack), 21104).build()
    }

    /**
     * name only fills the message text; the failing API's name always comes from getApiName.
     */
    fun buildWritePermissionDenied(name: String, dirPathInfo: String): ApiCallResult {
        return ApiCallResult.Builder.createFail(this.getApiName(), String.format("permission denied, %s%s", name, dirPathInfo), 21101).build()
    }
}
