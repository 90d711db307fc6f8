/*
 * Adapts the application's fore/background manager to the ForeBackgroundBase listener contract by
 * registering a forwarding listener. Each of the four state callbacks is passed straight through,
 * so their order and threading are whatever the manager provides.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.ApiContextBase
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapp.manager.ForeBackgroundManager

class ForeBackgroundApi(context: ApiContextBase) :  ForeBackgroundBase(context){
    override fun registerForeBackgroundListener(foreBackgroundListener: ForeBackgroundBase.ForeBackgroundListener) {
        // Each call registers a new listener, and nothing here unregisters it.
        AppbrandApplicationImpl.getInstance().getForeBackgroundManager().registerListener(object : ForeBackgroundManager.StateListener {
            override fun onForeground() {
                foreBackgroundListener.onForeground()
            }

            override fun onBackground() {
                foreBackgroundListener.onBackground()
            }

            override fun onLeaveApp() {
                foreBackgroundListener.onLeaveApp()
            }

            override fun onBackgroundExpired() {
                foreBackgroundListener.onBackgroundExpired()
            }
        })
    }
}
