/*
 * Reads a file through the file manager service and maps the service's result type to an API
 * result. String data is returned as is and byte data as a JSON array, while each error code maps
 * to a matching failure. A null path skips the read and goes straight to an illegal-path result.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapphost.AppBrandLogger

internal class ApiReadFileHandler(
        sandboxAppApiRuntime: SandboxAppApiRuntime,
        apiInfoEntity: ApiInfoEntity
) : ApiHandler2(sandboxAppApiRuntime, apiInfoEntity) {

    override fun handle(paramParser: ApiParamParser, apiInvokeInfo: ApiInvokeInfo): ApiCallResult {
        val path = paramParser.filePath
        if (path != null) {
            val fileManagerService = getContext().getService(FileManagerService::class.java)
            val requestParam = FileReadRequest(path, paramParser.encoding ?: "")
            // The !! throws NullPointerException if the service lookup returned null.
            val result = fileManagerService!!.read(requestParam)

            return when (result.resultType) {
                ApiErrorCode.SUCCESS -> {
                    // This invoke flag is passed to NativeBufferUtils as its base64 choice, and
                    // only byte data uses it.
                    val shouldReturnAsBase64 = apiInvokeInfo.isValueEncoded
                    val data = result.data
                    val dataFinal = when (data) {
                        is String -> {
                            val builder = ApiResultBuilder.create()
                            builder.setData(data)
                            builder.build()
                        }
                        is ByteArray -> {
                            val builder = ApiResultBuilder.create()
                            builder.setJsonArrayData(NativeBufferUtils.toJsonArray(data, shouldReturnAsBase64))
                            builder.build()
                        }
                        else -> throw RuntimeException("unsupported result data type")
                    }
                    buildOkResult(dataFinal)
                }

                ApiErrorCode.NO_SUCH_FILE -> {
                    // Appendix rule: a non-empty path such as a.txt becomes " a.txt", and an empty
                    // path adds nothing.
                    buildNoSuchFile(apiName, path.takeIf { !it.isNullOrEmpty() }?.let { " $it" } ?: "")
                }

                ApiErrorCode.READ_PERMISSION_DENIED -> {
                    val appendix = path.takeIf { !it.isNullOrEmpty() }?.let { " $it" } ?: ""
                    buildReadPermissionDenied(apiName, appendix)
                }

                ApiErrorCode.FAIL -> {
                    result.error?.let {
                        AppBrandLogger.e("ApiReadFileHandler", it)
                        // Logs the error and uses stack frames 1 to 5 as the message, returning
                        // early when the builder gives a non-null result. Otherwise it falls
                        // through to an empty message.
                        buildReadFileFail(it.formatStackTrace(1, 5))?.let { return it }
                    }

                    buildReadFileFail("")
                }

                ApiErrorCode.PARAM_ERROR -> {
                    buildIllegalFilePath(apiName, path.takeIf { !it.isNullOrEmpty() }?.let { " $it" } ?: "")
                }
                else -> {
                    // Any result type not listed above is reported as read permission denied.
                    buildReadPermissionDenied(apiName, path.takeIf { !it.isNullOrEmpty() }?.let { " $it" } ?: "")
                }
            }
        }

        // Reached only when filePath was null on the first read, so the appendix is normally
        // empty.
        return buildIllegalFilePath(apiName, paramParser.filePath.takeIf { !TextUtils.isEmpty(it) }?.let { " $it" } ?: "")
    }
}
