/*
 * Starts a host login through AppInfoUtils, with a callback that relays the login's ready, pause,
 * resume and error events to this handler's matching notify methods.
 */
package com.bytedance.bdp

import com.tt.miniapp.manager.AppInfoUtils

// Asks the host app to log in and forwards the outcome to this API's callbacks.
class LoginApiHandler(apiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : BaseApiHandler2(apiRuntime, apiInfoEntity) {
  override fun requestLogin(apiInvokeInfo: ApiInvokeInfo) {
    // This service must be a LoginHandlerImpl, because the login call below casts it to that type.
    var apiHandler = getContext().getService(BaseApiHandler::class.java)
    var loadStateCallback = object : BaseApiHandler.LoadStateCallback {
      override fun onResume() {
        notifyResume()
      }

      override fun onError(failReason: String) {
        notifyError(failReason)
      }

      override fun onReady() {
        notifyReady()
      }

      override fun onPause() {
        notifyPause()
      }
    }

    // The wrapper is built on the fetched service instance, and both remaining arguments are
    // passed as null.
    AppInfoUtils.login((apiHandler as LoginHandlerImpl).LoginListenerWrapper(loadStateCallback), null, null)
  }
}
