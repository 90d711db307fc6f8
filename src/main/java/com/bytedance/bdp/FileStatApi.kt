/*
 * Answers a file-stat call by looking up the requested path as a file through FileManagerService,
 * then turning the result type into exactly one callback. Success reports the size of the first
 * listed entry. A missing file or a refused operation fails with a message naming the API and the
 * path. Every other type goes to rejectPermission.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.frontendapiinterface.ApiCallResult
import java.io.IOException

class FileStatApi(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) :
        PermissionAwareRequest(sandboxAppApiRuntime, apiInfoEntity) {

    @Throws(IOException::class)
    override fun handleRequest(paramParser: FilePathRequest, apiInvokeInfo: ApiInvokeInfo) {
        val fileManagerService: FileManagerService = getContext().getService(FileManagerService::class.java)

        // A null path is sent as an empty string rather than skipped.
        val result: FileListResult = fileManagerService.getFileInfo(FileInfoRequest(paramParser.filePath ?: "", FileType.FILE))

        // Branches on the ordinal of the result type: 0 success, 4 missing file, 9 not permitted
        when (result.resultType.ordinal) {
            // The size falls back to 0 when the list or its first entry is null.
            0 -> {
                val sizeBuilder = SizeBuilder.create()
                val fileList = result.fileList
                val fileInfo = (fileList?.get(0))
                val dirMetadata = fileInfo?.size ?: 0L
                sizeBuilder.setSize(dirMetadata)
                callbackOk(sizeBuilder.toEntity())
            }
            // With path "a.txt" the suffix is " a.txt", giving "no such file or directory, <api
            // name> a.txt"; an empty or null path adds nothing.
            4 -> {
                val apiName = getApiName()
                val filePath = paramParser.filePath
                val suffix = if (!TextUtils.isEmpty(filePath)) " $filePath" else ""
                callbackResult(ApiCallResult.Builder.createFail(getApiName(), String.format("no such file or directory, %s%s", apiName, suffix), 0).build())
            }
            9 -> {
                val apiName = getApiName()
                val filePath = paramParser.filePath
                val suffix = if (!TextUtils.isEmpty(filePath)) " $filePath" else ""
                callbackResult(ApiCallResult.Builder.createFail(getApiName(), String.format("operation not permitted, %s%s", apiName, suffix), 0).build())
            }
            // Codes 1 and 2, and any code not listed, all reject with the API name and the same
            // path suffix.
            1 -> {
                val apiName = getApiName()
                val filePath = paramParser.filePath
                rejectPermission(apiName, if (!TextUtils.isEmpty(filePath)) " $filePath" else "")
            }
            2 -> {
                val apiName = getApiName()
                val filePath = paramParser.filePath
                rejectPermission(apiName, if (!TextUtils.isEmpty(filePath)) " $filePath" else "")
            }
            else -> {
                val apiName = getApiName()
                val filePath = paramParser.filePath
                rejectPermission(apiName, if (!TextUtils.isEmpty(filePath)) " $filePath" else "")
            }
        }
    }
}
