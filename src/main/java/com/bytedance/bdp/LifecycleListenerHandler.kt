/*
 * Answers an API call by registering a lifecycle callback that reports the page as not displayed
 * on failure, or calls back ok on success.
 */
package com.bytedance.bdp

internal class LifecycleListenerHandler(
    sandboxAppApiRuntime: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : PageNotDisplayTask(
    sandboxAppApiRuntime,
    apiInfoEntity
) {

    override fun handleApi(apiInvokeInfo: ApiInvokeInfo) {
        // The outcome arrives later through this callback; handleApi itself returns nothing.
        getContext().getService(AppLifecycleManager::class.java)
            .setCallback(object : AppLifecycleManager.Callback2 {
                override fun onFailure() {
                    reportPageNotDisplayed()
                }

                override fun onSuccess() {
                    callbackOk()
                }
            })
    }
}
