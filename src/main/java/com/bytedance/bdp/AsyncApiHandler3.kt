/*
 * Abstract handler over ApiContextBase. Subclasses must accept a success-or-failure callback and
 * supply NetworkParams through getRenderer.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.ApiContextBase
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class AsyncApiHandler3(context: ApiContextBase) : AppBaseHandler<ApiContextBase>(context) {

    abstract fun setCallback(callback: Callback2)

    abstract fun getRenderer(): NetworkParams

    interface Callback2 {
        fun onSuccess()
        fun onFailure()
    }
}
