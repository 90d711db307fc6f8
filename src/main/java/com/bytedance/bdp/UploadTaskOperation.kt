/*
 * Handles an API call that applies an operation to an existing upload task. handleApi is final, so
 * subclasses cannot change this flow. It parses the invocation with ParamParser and returns the
 * parse error if one is found. Otherwise it passes the task id and operation name to the
 * UploadService and reports success.
 */
package com.bytedance.bdp

import com.tt.frontendapiinterface.ApiCallResult

abstract class UploadTaskOperation(ctx: SandboxAppApiRuntime, api: ApiInfoEntity): AbstractApiHandler(ctx, api) {
    final override fun handleApi(data: ApiInvokeInfo) {
        val paramParser = ParamParser(data)
        val error = paramParser.parseError
        if (error != null) {
            callbackResult(error)
            return
        }
        val executeUploadTask = getContext().getService(UploadService::class.java)
        // Both values are non-null here, because a null value in either always sets parseError,
        // which returned above.
        executeUploadTask.operateUploadTask(paramParser.uploadTaskId!!.toInt(), paramParser.operationType!!)
        callbackOk()
    }

    inner class ParamParser(data: ApiInvokeInfo) {
        /**
         * If both parameters are bad, the operationType error overwrites the uploadTaskId one, so
         * only the later failure is reported.
         */
        var parseError: ApiCallResult? = null
        val uploadTaskId: Int?
        val operationType: String?

        init {
            val apiName = data.getApiName()
            val uploadTaskId = data.getParam("uploadTaskId", Integer::class.java)
            // The param is requested as java.lang.Integer. A non-null value that is not an Int is
            // reported as an invalid type.
            if (uploadTaskId is Int) {
                this.uploadTaskId = uploadTaskId
            } else {
                if (uploadTaskId == null) {
                    this.parseError = ApiHandler.buildParamsIsRequired(apiName, "uploadTaskId")
                } else {
                    this.parseError = ApiHandler.buildParamTypeInvalid(apiName, "uploadTaskId", "Integer")
                }
                this.uploadTaskId = null
            }
            val operationType = data.getParam("operationType", String::class.java)
            if (operationType is String) {
                this.operationType = operationType
            } else {
                if (operationType == null) {
                    this.parseError = ApiHandler.buildParamsIsRequired(apiName, "operationType")
                } else {
                    this.parseError = ApiHandler.buildParamTypeInvalid(apiName, "operationType", "String")
                }
                this.operationType = null
            }
        }
    }
}
