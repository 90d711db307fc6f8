/*
 * Serves two jobs for the mini-app API layer. setCallback first registers an activity-result
 * listener with the lifecycle service, then runs a host-bridge permission check on the current
 * activity. getRenderer builds the device, app and channel parameters and caches them in a field.
 */
package com.bytedance.bdp

import android.content.Intent
import android.text.TextUtils
import androidx.annotation.AnyThread
import com.bytedance.bdp.appbase.base.ApiContextBase
import com.tt.miniapphost.AppBrandLogger
import com.tt.miniapphost.AppbrandContext
import com.tt.miniapphost.host.HostBridge
import com.tt.option.net.NetRequestUtil

class DeviceService(context: ApiContextBase) : AsyncApiHandler3(context) {
    val tag: String = "DeviceServiceImpl"
    /**
     * Cache for getRenderer. It stays null until a call sees a non-empty device id; from then on
     * every call returns this same instance.
     */
    private var params: NetworkParams? = null

    override fun setCallback(callback: AsyncApiHandler3.Callback2) {
        // The listener goes to the lifecycle service before the permission check. Its isActive
        // always reports true, and onActivityResult returns false whatever happens.
        getAppContext().getService(AppLifecycleHandler::class.java).dispatchEvent(
            object : ActivityResultHandler {
                override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
                    AppBrandLogger.d(tag, "scan code handleActivityResult")
                    // A null intent is reported as a failure. Otherwise the result of parseResult
                    // is only checked for null and never handed to the callback.
                    if (intent == null) {
                        callback.onFailure()
                    } else {
                        // A null parse result throws NullPointerException out of onActivityResult.
                        HostBridge.getInstance().parseResult(requestCode, resultCode, intent) ?: throw NullPointerException()
                    }
                    return false
                }

                override fun isActive(): Boolean {
                    return true
                }
            }
        )
        val hostBridge = HostBridge.getInstance()
        // Throws NullPointerException if no activity is current, after the listener has already
        // been registered.
        val currentActivity = getAppContext().currentActivity!!

        // callback.onSuccess runs only when checkPermission returns false. When it returns true,
        // this method does not invoke the callback itself.
        if (!hostBridge.checkPermission(currentActivity, ScanCallbackAdapter(callback))) {
            callback.onSuccess()
        }
    }

    @AnyThread
    override fun getRenderer(): NetworkParams {
        var networkParams = params
        if (networkParams != null) {
            return networkParams
        }
        val initParams = AppbrandContext.getInst().getInitParams()
        // For example, with an empty device id each call builds a new NetworkParams and params
        // stays null, so the next call looks up the id again.
        val deviceId = NetRequestUtil.getDeviceId()
        // The params are only cached once a device id is available
        return if (TextUtils.isEmpty(deviceId)) {
            NetworkParams(deviceId, initParams.getAppId(), initParams.getChannel())
        } else {
            networkParams = NetworkParams(deviceId, initParams.getAppId(), initParams.getChannel())
            params = networkParams

            networkParams
        }
    }
}
