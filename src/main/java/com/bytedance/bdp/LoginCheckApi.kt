package com.bytedance.bdp

import com.tt.miniapp.manager.BdpLogin
import com.tt.miniapphost.host.HostBridge

class LoginCheckApi(sandboxAppApiRuntime: RequestContext, apiInfoEntity: RequestConfig) : AbstractLoginApi(sandboxAppApiRuntime, apiInfoEntity), BaseApiHandler.LoadStateCallback {

    fun requireLogin() {
        services().getService(BaseAppProvider::class.java)
        // requestLogin returning false means the host did not take the request, so login is
        // finished at once instead of waiting for a callback.
        if (!HostBridge.getInst().requestLogin(object : BaseAppProvider.Callback {
            override fun success(info: String?) {
                finishLogin()
            }

            override fun fail() {
                reportLoginFailed()
            }

        })) {
            finishLogin()
        }
    }

    override fun onReady() {
        requireLogin()
    }

    /**
     * Pausing, resuming or an error while waiting all count as a failed login.
     */
    override fun onPause() {
        reportLoginFailed()
    }

    override fun onResume() {
        reportLoginFailed()
    }

    override fun onError(failReason: String) {
        reportLoginFailed()
    }

    override fun invokeLogin(apiInvokeInfo: ApiInvokeInfo) {
        val handler = services().getService(BaseApiHandler::class.java)
        // Without a logged-in session, the app login runs first and this object, as the load-state
        // callback, continues via onReady.
        if (!handler.createSession().isLoggedIn()) {
            BdpLogin.login((handler as BaseApiHandlerImpl).LoginListener(this), null, null)
        } else {
            requireLogin()
        }
    }
}
