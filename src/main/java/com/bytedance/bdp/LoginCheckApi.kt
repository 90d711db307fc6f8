/*
 * Makes sure the user is logged in before reporting success for a login check call. When the
 * session is logged out, handleApi starts a login with this object as the load-state callback.
 * onReady then continues to requireLogin, while onPause, onResume and onError each report failure.
 */
package com.bytedance.bdp

import com.tt.miniapp.manager.AppInfoUtils
import com.tt.miniapphost.host.HostBridge

class LoginCheckApi(sandboxAppApiRuntime: SandboxAppApiRuntime, apiInfoEntity: ApiInfoEntity) : AbstractLoginApi(sandboxAppApiRuntime, apiInfoEntity), BaseApiHandler.LoadStateCallback {

    fun requireLogin() {
        getContext().getService(BaseAppProvider::class.java)
        // When requestLogin returns false, success is reported here without waiting for the
        // callback.
        if (!HostBridge.getInstance().requestLogin(object : BaseAppProvider.Callback {
            override fun success(info: String?) {
                callbackOk()
            }

            override fun fail() {
                reportLoginFailed()
            }

        })) {
            callbackOk()
        }
    }

    override fun onReady() {
        requireLogin()
    }

    override fun onPause() {
        reportLoginFailed()
    }

    override fun onResume() {
        reportLoginFailed()
    }

    override fun onError(failReason: String) {
        reportLoginFailed()
    }

    override fun handleApi(apiInvokeInfo: ApiInvokeInfo) {
        val handler = getContext().getService(BaseApiHandler::class.java)
        if (!handler.createSession().isLoggedIn()) {
            AppInfoUtils.login((handler as LoginHandlerImpl).LoginListenerWrapper(this), null, null)
        } else {
            requireLogin()
        }
    }
}
