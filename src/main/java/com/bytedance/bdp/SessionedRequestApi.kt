/*
 * Answers an API call by building a response from the current mini-app's state: app id, optional
 * session, host provider, SDK version, JS engine, load-state flag and app version. It reads the
 * app info service from the runtime context and hands the built request to createResponse.
 */
package com.bytedance.bdp

import com.tt.frontendapiinterface.ApiCallResult
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapp.jsbridge.JsBridgeHelper
import com.tt.miniapp.streamloader.StreamLoader

class SessionedRequestApi(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : ApiHandler3(
    sandboxAppApiRuntime, apiInfoEntity
) {

    override fun handleRequest(paramParser: ApiHandler3.ParamParser, apiInvokeInfo: ApiInvokeInfo): ApiCallResult {
        val info = getContext().getService(AppInfoManager::class.java)
        var session: String? = null
        // The session is fetched only when the parser asks for one; otherwise null goes to the
        // builder.
        if (paramParser.needSession) {
            session = AppLauncher.getSession((info as AppInfoServiceImpl).getAppId())
        }

        val builder = ApiHandler3.ApiRequestBuilder.create()
        val appInfoManager = info as AppInfoServiceImpl
        // The session flag is 2 once the stream load task has loaded, 0 if it has not, and -1 when
        // there is no task or its state is null.
        builder.setHostProvider(JsBridgeHelper.getHostProvider())
            .setAppId(info.getAppId())
            .setSession(session)
            .setSdkVersion(JsBridgeHelper.getSdkVersion())
            .setJsEngine(JsBridgeHelper.getJsEngine())
            .setSessionFlag(StreamLoader.getLoadTask()?.isLoaded?.let { if (it) 2 else 0 } ?: -1)
        // fails fast when the app context is not a MiniAppContext
        appInfoManager.getAppContext() as ServiceContainer
        builder.setAppInfo(AppbrandApplicationImpl.getInstance().appInfo.version)
        return createResponse(builder.build())
    }
}
