/*
 * Lists the entries under the user file directory and sends each entry's path, creation time and
 * size through an OK callback. If the listing does not succeed, a fail callback is sent instead.
 */
package com.bytedance.bdp

import org.json.JSONArray
import org.json.JSONObject

internal class ApiGetSavedFileListHandler(
    sandboxAppApiRuntime: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : ApiListHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo) {
        val fileList = getContext().getService(FileManagerService::class.java).getFileList(
            FileInfoRequest("ttfile://user", FileType.DIR)
        )
        // Every result type other than SUCCESS gives the same fail message, whatever the actual
        // code is.
        if (fileList.resultType != ApiErrorCode.SUCCESS) {
            callbackResult(buildCallbackFail(apiName, "get saved file list fail"))
        } else {
            val fileArray = JSONArray()
            // A null list still yields an OK callback, carrying an empty array.
            fileList.fileList?.let { infoList ->
                infoList.forEach {
                    fileArray.put(JSONObject().apply {
                        put("filePath", it.filePath)
                        put("createTime", it.createTime)
                        put("size", it.size)
                    })
                }
            }

            val builder = CallbackParamBuilder.create()
            builder.fileList(fileArray)
            callbackOk(builder.build())
        }
    }
}
