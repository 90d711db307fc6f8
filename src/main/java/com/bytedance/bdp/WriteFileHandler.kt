/*
 * Implements the write-file API flow, which subclasses cannot override. WriteFileParamParser reads
 * filePath, data, encoding and native buffers from the invocation. handle then picks the payload
 * and checks the path, the size quota, deletion of the old file and the parent directory before
 * writing bytes or text through BitmapDecoder. Each step yields a BaseResult, and
 * dispatchWriteFileResult turns its ApiErrorCode into an ApiCallResult with a fixed error code,
 * using the build helpers for the shared failure results.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapp.util.BitmapDecoder
import com.tt.miniapphost.AppBrandLogger
import java.io.File
import org.json.JSONArray

abstract class WriteFileHandler(context: SandboxAppApiRuntime, configuration: ApiInfoEntity) : ApiHandlerBase(context, configuration) {

    final override fun handle(invokeInfo: ApiInvokeInfo): ApiCallResult {
        val parser = WriteFileParamParser(invokeInfo)
        // A result set on the parser ends the call before any file work.
        if (parser.preResult != null) {
            return parser.preResult!!
        }
        val sandbox = this
        if (parser.filePath != null) {
            val fileManagerService = sandbox.getContext().getService(FileManagerService::class.java)
            val encodeValues = invokeInfo.isValueEncoded
            // Non-empty string data wins; otherwise native buffers are decoded to a ByteArray, and
            // if that yields nothing the original string data is used, which may be empty or null.
            val data = if (!TextUtils.isEmpty(parser.data)) {
                parser.data!!
            } else parser.nativeBuffers?.let { NativeBufferUtils.fromJsonArray(it, encodeValues) } ?: parser.data
            val encoding = parser.encoding ?: "utf-8"
            val writeRequest = FileWriteRequest(parser.filePath!!, data, encoding)
            if (fileManagerService == null) {
                throw NullPointerException()
            }
            var internalResult: BaseResult
            val filePath = writeRequest.filePath
            val fileData = writeRequest.data

            // An empty filePath maps to PARAM_ERROR, which is reported with code 20001.
            if (TextUtils.isEmpty(filePath)) {
                internalResult = BaseResult(ApiErrorCode.PARAM_ERROR)
            } else {
                val mp = AppbrandApplicationImpl.getInstance()
                val storageFileProvider = mp.getService(StorageFileProvider::class.java)

                // The quota is checked before deletion, against the payload size minus the size of
                // the file being replaced.
                if (isOverSize(fileData, storageFileProvider.getFilePath(filePath!!))) {
                    internalResult = BaseResult(ApiErrorCode.OVER_SIZE)
                } else if (!storageFileProvider.deletePath(filePath!!)) {
                    internalResult = BaseResult(ApiErrorCode.WRITE_PERMISSION_DENIED)
                } else {
                    val absolutePath = storageFileProvider.getFilePath(filePath)
                    val targetFile = File(absolutePath)
                    val parentFile = targetFile.parentFile
                    // No directories are created: a missing parent directory maps to NO_SUCH_FILE.
                    if (parentFile == null || !parentFile.exists()) {
                        internalResult = BaseResult(ApiErrorCode.NO_SUCH_FILE)
                    } else {
                        val mp2 = AppbrandApplicationImpl.getInstance()
                        val fileManagerService2 = mp2.getService(FileManagerService::class.java)
                        try {
                            if (fileData is ByteArray) {
                                // This second check uses the full payload size, not reduced by the
                                // replaced file, so a write that passed isOverSize can still end
                                // as OVER_SIZE here.
                                if (!fileManagerService2.isSizeAllowed(fileData.size.toLong())) {
                                    internalResult = BaseResult(ApiErrorCode.OVER_SIZE)
                                } else if (BitmapDecoder.writeBytes(targetFile.absolutePath, fileData)) {
                                    internalResult = BaseResult(ApiErrorCode.SUCCESS)
                                } else {
                                    internalResult = BaseResult(ApiErrorCode.FAIL)
                                }
                            } else if (fileData is String) {
                                // Text size is measured in UTF-8 bytes by toByteArray, even when
                                // another encoding is used for the write.
                                if (!fileManagerService2.isSizeAllowed(fileData.toByteArray().size.toLong())) {
                                    internalResult = BaseResult(ApiErrorCode.OVER_SIZE)
                                } else {
                                    val _encoding = writeRequest.encoding ?: "utf-8"
                                    if (BitmapDecoder.writeString(targetFile.absolutePath, fileData, _encoding)) {
                                        internalResult = BaseResult(ApiErrorCode.SUCCESS)
                                    } else {
                                        internalResult = BaseResult(ApiErrorCode.FAIL)
                                    }
                                }
                            } else {
                                // Data that is neither a ByteArray nor a String, including null,
                                // reports SUCCESS without writing anything.
                                internalResult = BaseResult(ApiErrorCode.SUCCESS)
                            }
                        } catch (e: Exception) {
                            // Any exception during the write becomes FAIL with the exception
                            // attached, so dispatchWriteFileResult can include its stack.
                            AppBrandLogger.e("CommandWriteFileHandler", e)
                            internalResult = BaseResult(ApiErrorCode.FAIL)
                            internalResult.error = e
                        }
                    }
                }
            }

            return dispatchWriteFileResult(parser.filePath!!, internalResult)
        } else {
            val param = parser.filePath?.let { path ->
                if (!TextUtils.isEmpty(path)) {
                    " $path"
                } else {
                    ""
                }
            } ?: ""
            // Without a filePath the call fails as an illegal path with code 20001.
            return sandbox.buildIllegalFilePath(sandbox.apiName, param)
        }
    }

    // True when the payload is larger than the saved file size limit; the file it replaces frees its bytes
    private fun isOverSize(fileData: Any?, targetPath: String?): Boolean {
        val service = AppbrandApplicationImpl.getInstance().getService(FileManagerService::class.java)
        // A missing target, or one that is not a regular file, counts as 0 bytes. For example, a
        // 3000-byte payload over a 1000-byte file asks isSizeAllowed(2000), and other data types
        // are never over size.
        val replaced = targetPath?.let { File(it) }?.takeIf { it.isFile }?.length() ?: 0L
        return when (fileData) {
            is ByteArray -> !service.isSizeAllowed(fileData.size.toLong() - replaced)
            is String -> !service.isSizeAllowed(fileData.toByteArray().size.toLong() - replaced)
            else -> false
        }
    }

    // Maps the outcome of the write to the result returned to the caller
    private fun dispatchWriteFileResult(filePath: String, response: BaseResult): ApiCallResult {
        // For filePath "a.txt" the suffix is " a.txt"; an empty path gives an empty suffix, so
        // messages carry no trailing space.
        var errorMsg = (" " + filePath).let {
            if (!TextUtils.isEmpty(filePath)) it
            else ""
        }

        val apiResult: ApiCallResult
        // SUCCESS builds the ok result. PARAM_ERROR uses code 20001, WRITE_PERMISSION_DENIED and
        // any other type use 21101, NO_SUCH_FILE uses 21102, OVER_SIZE uses 21103 and FAIL uses
        // 21104.
        when (response.resultType) {
            ApiErrorCode.SUCCESS -> {
                apiResult = buildOkResult()
            }
            ApiErrorCode.PARAM_ERROR -> {
                apiResult = buildIllegalFilePath(apiName, errorMsg)
            }
            ApiErrorCode.WRITE_PERMISSION_DENIED -> {
                apiResult = this.buildWritePermissionDenied(this.apiName, errorMsg)
            }
            ApiErrorCode.NO_SUCH_FILE -> {
                apiResult = ApiCallResult.Builder.createFail(this.apiName, String.format("no such file or directory, %s%s", this.apiName, errorMsg), 21102).build()
            }
            ApiErrorCode.FAIL -> {
                val ex = response.error

                if (ex != null) {
                    AppBrandLogger.e("ApiWriteFileHandler", ex)
                    // The exception is logged, and its formatted stack becomes the message text
                    // after "native exception stack: ".
                    val stacktrace = ex.formatStackTrace(1, 5)
                    apiResult = buildWriteFileFail(stacktrace)
                } else {
                    apiResult = buildWriteFileFail("")
                }
            }

            ApiErrorCode.OVER_SIZE -> {
                apiResult = ApiCallResult.Builder.createFail(this.apiName, String.format("user dir saved file size limit exceeded"), 21103).build()
            }
            else -> {
                apiResult = this.buildWritePermissionDenied(this.apiName, errorMsg)
            }
        }
        return apiResult
    }

    /**
     * Reads each parameter with a safe cast, so a missing or wrongly typed value becomes null;
     * encoding falls back to utf-8.
     */
    inner class WriteFileParamParser(invokeInfo: ApiInvokeInfo) {
        val filePath: String?
        val data: String?
        val encoding: String?
        val nativeBuffers: JSONArray?
        var preResult: ApiCallResult? = null

        init {
            invokeInfo.getParams()
            this.filePath = invokeInfo.getParam("filePath", String::class.java) as? String

            this.encoding = (invokeInfo.getParam("encoding", String::class.java) as? String) ?: "utf-8"
            this.data = invokeInfo.getParam("data", String::class.java) as? String
            this.nativeBuffers = invokeInfo.getParam("__nativeBuffers__", JSONArray::class.java) as? JSONArray
        }
    }

    fun buildWriteFileFail(errMsg: String): ApiCallResult {
        val error = ApiCallResult.Builder.createFail(this.apiName, String.format("native exception stack: %s", *arrayOf<Any>(errMsg)), 21104)
        return error.build()
    }

    /**
     * This method and buildWritePermissionDenied both produce "permission denied, " followed by
     * apiName and the suffix, and differ only in code: 20001 here and 21101 there. The failure
     * itself is always recorded under this.apiName.
     */
    fun buildIllegalFilePath(apiName: String, errorMsg: String): ApiCallResult {
        val error = ApiCallResult.Builder.createFail(this.apiName, String.format("permission denied, %s%s", *arrayOf<Any>(apiName, errorMsg)), 20001)
        return error.build()
    }

    fun buildWritePermissionDenied(apiName: String, errorMsg: String): ApiCallResult {
        val error = ApiCallResult.Builder.createFail(this.apiName, String.format("permission denied, %s%s", *arrayOf<Any>(apiName, errorMsg)), 21101)
        return error.build()
    }
}
