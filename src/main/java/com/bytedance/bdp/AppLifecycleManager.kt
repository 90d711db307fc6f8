/*
 * Declares an abstract handler bound to a BaseUuidEntity context whose subclasses accept a paused
 * flag and a success/failure callback, both callable from any thread.
 */
package com.bytedance.bdp

import androidx.annotation.AnyThread
import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class AppLifecycleManager(context: BaseUuidEntity) : AppBaseHandler<BaseUuidEntity>(context) {
    @AnyThread
    abstract fun setPaused(paused: Boolean)

    interface Callback2 {
        fun onSuccess()
        fun onFailure()
    }

    @AnyThread
    abstract fun setCallback(callback: Callback2)
}
