package com.bytedance.bdp

class OpenSchemeApi(sandboxAppApiRuntime: SandboxAppApiRuntime,apiInfoEntity: ApiInfoEntity) : ApiInvoker(sandboxAppApiRuntime, apiInfoEntity) {

    /**
     * Replies through exactly one callback; reasons outside the three handled values produce no
     * reply.
     */
    override fun invoke(paramParser: ApiInvoker.ApiParamParser, apiInvokeInfo: ApiInvokeInfo) {
        val launcher = appContext.getService(SchemeLauncher::class.java)
        launcher.launch(appContext.applicationContext, paramParser.scheme,paramParser.url,object : LaunchCallback {
            override fun onLaunchComplete() {
                callbackOk()
            }

            override fun onLaunchFailed(reason: LaunchCallback.LaunchError, throwable: Throwable?) {
                when (reason) {
                    // NOT_FOUND and FORBIDDEN report the reason message together with the scheme
                    // that was tried.
                    LaunchCallback.LaunchError.NOT_FOUND -> callbackFail(reason.message, paramParser.scheme)
                    LaunchCallback.LaunchError.FORBIDDEN -> callbackFail(reason.message, paramParser.scheme)
                    // FAILED has no reason message to give, so the throwable, possibly null, is
                    // passed on instead.
                    LaunchCallback.LaunchError.FAILED -> callbackUnknownError(throwable)
                    else -> {}
                }
            }
        })
    }
}
