package com.bytedance.bdp

import org.json.JSONArray
import org.json.JSONObject

internal class ApiGetSavedFileListHandler(
    sandboxAppApiRuntime: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : ApiListHandler(sandboxAppApiRuntime, apiInfoEntity) {
    /**
     * Lists the saved files under the user directory and reports them through the success or fail
     * callback.
     */
    override fun handle(apiInvokeInfo: ApiInvokeInfo) {
        val fileList = serviceContainer.getService(FileManagerService::class.java).getFileList(
            FileInfoRequest("ttfile://user", FileType.DIR)
        )
        // Any non-success code becomes a single generic failure message.
        if (fileList.code != ApiCode.SUCCESS) {
            callbackFail(buildCallbackFail(apiName, "get saved file list fail"))
        } else {
            val fileArray = JSONArray()
            // A null file list still succeeds, with an empty array.
            fileList.getFiles()?.let { infoList ->
                infoList.forEach {
                    // Each entry carries filePath, createTime and size.
                    fileArray.put(JSONObject().apply {
                        put("filePath", it.filePath)
                        put("createTime", it.createTime)
                        put("size", it.size)
                    })
                }
            }

            val builder = CallbackParamBuilder.create()
            builder.fileList(fileArray)
            callbackSuccess(builder.build())
        }
    }
}
