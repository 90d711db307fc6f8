package com.bytedance.bdp

class OpenSchemeApi(sandboxAppApiRuntime: SandboxAppApiRuntime,apiInfoEntity: ApiInfoEntity) : ApiInvoker(sandboxAppApiRuntime, apiInfoEntity) {

    /**
     * Replies through exactly one callback; reasons outside the three handled values produce no
     * reply.
     */
    override fun invoke(paramParser: ApiInvoker.ApiParamParser, apiInvokeInfo: ApiInvokeInfo) {
        val launcher = getContext().getService(SchemeLauncher::class.java)
        launcher.launch(getContext().getContext(), paramParser.scheme,paramParser.url,object : LaunchCallback {
            override fun onLaunchComplete() {
                callbackOk()
            }

            override fun onLaunchFailed(reason: LaunchCallback.LaunchError, throwable: Throwable?) {
                when (reason) {
                    // NO_SUCH_APP and LAUNCH_FAILED report the reason message together with the scheme
                    // that was tried.
                    LaunchCallback.LaunchError.NO_SUCH_APP -> callbackFail(reason.message, paramParser.scheme)
                    LaunchCallback.LaunchError.LAUNCH_FAILED -> callbackFail(reason.message, paramParser.scheme)
                    // EXCEPTION_OCCURRED has no reason message to give, so the throwable, possibly null, is
                    // passed on instead.
                    LaunchCallback.LaunchError.EXCEPTION_OCCURRED -> callbackUnknownError(throwable)
                    else -> {}
                }
            }
        })
    }
}
