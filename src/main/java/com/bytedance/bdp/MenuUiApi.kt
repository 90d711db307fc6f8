/*
 * Runs menu and touch operations on the UI thread against the current activity.
 */
package com.bytedance.bdp

import androidx.annotation.AnyThread
import com.bytedance.bdp.appbase.BaseUuidEntity
import com.tt.miniapphost.AppbrandContext

class MenuUiApi(context: BaseUuidEntity) :  AppLifecycleManager(context){
    override fun setCallback(menuUIOperateListener: AppLifecycleManager.Callback2) {
        // The listener gets onFailure when there is no current activity, proxy or menu helper;
        // otherwise the menu is shown and onSuccess follows.
        ThreadUtils.runOnUiThread(Runnable {
            val menuHelper = AppbrandContext.getInst().currentActivity?.getActivityProxy()?.getMenuHelper()
            if (menuHelper == null) {
                menuUIOperateListener.onFailure()
                return@Runnable
            }
            menuHelper.show()
            menuUIOperateListener.onSuccess()
        })
    }

    @AnyThread
    override fun setPaused(z: Boolean) {
        // Posting to the UI thread lets callers invoke this from any thread.
        ThreadUtils.runOnUiThread(Runnable { PageViewManager.getInstance().setTouchEnabled(z) })
    }
}
