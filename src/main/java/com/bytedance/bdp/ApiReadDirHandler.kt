/*
 * Handles a read-directory API call by taking the path from the parsed parameters, listing it
 * through listDirectory and turning the result type's ordinal into an API result. Ordinal 0
 * succeeds with the entry names under "files". Ordinals 4 and 10 fail with codes 21102 and 21103,
 * and 11 fails with part of the error's stack trace. Any other ordinal returns a
 * read-permission-denied result, and a null path skips the listing and fails with code 20001.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapphost.AppBrandLogger
import org.json.JSONArray

class ApiReadDirHandler(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : BaseAppContextApi(sandboxAppApiRuntime, apiInfoEntity) {
  override fun handleApi(paramParser: BaseAppContextApi.ParamParser, apiInvokeInfo: ApiInvokeInfo): ApiCallResult {
    val filePath: String? = paramParser.dirPath
    if (filePath != null) {
      val manager = getContext().getService(FileManagerService::class.java)
      val result: FileListResult2
      val request = ReadDirRequest(filePath)
      // A context without FileManagerService throws here, so listing never runs without one.
      if (manager == null) throw NullPointerException()
      result = listDirectory(request)
      // branches are keyed by the ordinal of the result type
      val type = result.resultType.ordinal
      // Reordering the result type's enum constants silently changes which branch each result
      // takes.
      return when (type) {
        11 -> {
          val apiError2: ApiCallResult?
          val error = result.error
          if (error != null) {
            AppBrandLogger.e("ApiReadDirHandler", error)
            apiError2 = buildReadDirFail(error.formatStackTrace(1, 5))
            // A null from buildReadDirFail falls through to the empty-message failure below.
            if (apiError2 != null) {
              return apiError2
            }
          }
          buildReadDirFail("")
        }
        // For path "/a" the message ends in "<apiName> /a", and an empty path drops the suffix.
        4 -> ApiCallResult.Builder.createFail(getApiName(), String.format("no such file or directory, %s%s", getApiName(), if (!TextUtils.isEmpty(filePath)) " $filePath" else ""), 21102).build()
        10 -> ApiCallResult.Builder.createFail(getApiName(), String.format("not a directory%s", if (!TextUtils.isEmpty(filePath)) " $filePath" else ""), 21103).build()
        0 -> {
          val data: Iterable<String>? = result.fileList
          if (data != null) {
            val fileList = SandboxJsonObject()
            val fileJonsList = JSONArray()
            for (i in data) fileJonsList.put(i)
            fileList.put("files", fileJonsList)
            buildOkResult(fileList)
          } else {
            val fileList = SandboxJsonObject()
            val fileJonsList = JSONArray()
            fileList.put("files", fileJonsList)
            buildOkResult(fileList)
          }
        }
        else -> buildReadPermissionDenied(getApiName(), if (!TextUtils.isEmpty(filePath)) " $filePath" else "")
      }
    }
    // Reached only when dirPath is null, so the path suffix here is always empty.
    return ApiCallResult.Builder.createFail(getApiName(), String.format("permission denied, %s%s", getApiName(), if (!TextUtils.isEmpty(filePath)) " $filePath" else ""), 20001).build()
  }
}
