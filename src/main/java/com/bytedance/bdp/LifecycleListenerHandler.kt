package com.bytedance.bdp

internal class LifecycleListenerHandler(
    sandboxAppApiRuntime: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : PageNotDisplayTask(
    sandboxAppApiRuntime,
    apiInfoEntity
) {

    /**
     * Display success or failure is known only when the lifecycle callback fires, not when this
     * method returns.
     */
    override fun subscribeLifecycle(apiInvokeInfo: ApiInvokeInfo) {
        serviceLocator.getService(AppLifecycleManager::class.java)
            .setCallback(object : AppLifecycleManager.Callback {
                override fun onFailure() {
                    reportPageNotDisplayed()
                }

                override fun onSuccess() {
                    onPageDisplayed()
                }
            })
    }
}
