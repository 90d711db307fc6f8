/*
 * Opens a socket for the sandboxed app after a domain check, and returns the new task id and
 * socket type at once. Later state changes arrive as events. createTask builds a connect request
 * from the parsed parameters, registers a listener with the host bridge registry, then asks that
 * same registry for the socket type of the returned id. The listener turns each SocketTaskState
 * into an onSocketTaskStateChange event sent through the runtime.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.bytedance.bdp.appbase.service.protocol.request.entity.SocketStateListener
import com.bytedance.bdp.appbase.service.protocol.request.entity.SocketTaskState
import com.tt.frontendapiinterface.ApiCallResult

class ConnectSocketApi(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) :
BaseSocketTask(sandboxAppApiRuntime, apiInfoEntity) {
    override fun createTask(paramParser: BaseSocketTask.SocketRequest, apiInvokeInfo: ApiInvokeInfo): ApiCallResult {
        // A URL outside the allowed socket domains fails immediately with error code 0, before any
        // request or listener is created.
        if (!getContext().getService(LaunchService::class.java).isSafeDomain("socket", paramParser.url)) {
            return ApiCallResult.Builder.createFail(apiName, String.format("url is not valid domain, url == %s", paramParser.url), 0).build()
        }
        getContext().getService(SocketService::class.java)
        val url = paramParser.url
        val header = paramParser.header
        val protocols = paramParser.protocols
        var socketType = paramParser.socketType
        // Runs once per state change; every event carries the task id, code and reason, plus the
        // fields for that state.
        val listener = object : SocketStateListener {
            override fun onStateChanged(taskState: SocketTaskState) {
                val paramBuilder = SocketSendParamsBuilder.create()
                paramBuilder.setSocketTaskId(taskState.socketTaskId)
                paramBuilder.setErrMsg("onSocketTaskStateChange:ok")
                paramBuilder.setCode(taskState.code)
                paramBuilder.setReason(taskState.reason)
                // branches follow the declaration order of the task state enum
                when (taskState.state.ordinal) {
                    0 -> {
                        paramBuilder.setState("open")
                        if (!TextUtils.isEmpty(taskState.protocol)) {
                            paramBuilder.setProtocolType(taskState.protocol)
                        }
                    }
                    1 -> {
                        paramBuilder.setState("message")
                        val str = taskState.data
                        if (str != null) {
                            paramBuilder.setData(str)
                        }
                        // Text and binary payloads are independent: a message holding both sets
                        // data and nativeBuffers, and the binary part is encoded according to the
                        // invocation's isValueEncoded flag.
                        val byteBuffer = taskState.binaryData
                        if (byteBuffer != null) {
                            paramBuilder.setNativeBuffers(NativeBufferUtils.toJsonArray(byteBuffer, apiInvokeInfo.isValueEncoded()))
                        }
                    }
                    // Three enum positions all map to close; any other ordinal still sends an
                    // event, only with no state set.
                    2, 3, 4 -> {
                        paramBuilder.setState("close")
                    }
                    else -> {
                    }
                }
                getRuntime().sendEvent("onSocketTaskStateChange", paramBuilder.toJsonResult())
            }
        }
        val handler = HostBridgeRegistry.getInst()
        val request = SocketConnectRequest()
        request.url = url
        request.header = header
        request.protocols = protocols
        // A null or empty socket type falls back to tradition, so a request that omits socketType
        // connects as tradition.
        if (TextUtils.isEmpty(socketType)) {
            socketType = "tradition"
        }
        request.socketType = socketType
        val socketId = handler.connect(request, listener)
        // The type is read back from the registry by the returned id instead of reusing the local
        // socketType, so the result shows what the registry recorded.
        val registry = HostBridgeRegistry.getInst().getSocketType(socketId)
        val callbackBuilder = BaseSocketTask.SocketTaskBuilder.create()
        callbackBuilder.setSocketTaskId(socketId)
        callbackBuilder.setSocketType(registry)
        return buildOkResult(callbackBuilder.toEntity())
    }
}
