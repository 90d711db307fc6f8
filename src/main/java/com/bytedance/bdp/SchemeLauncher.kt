/*
 * Abstract handler on an ApiContextBase; subclasses decide whether a scheme can launch and launch
 * it with a URL, reporting via LaunchCallback.
 */
package com.bytedance.bdp

import android.content.Context
import com.bytedance.bdp.appbase.base.ApiContextBase
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class SchemeLauncher(context: ApiContextBase) : AppBaseHandler<ApiContextBase>(context) {
    abstract fun canLaunch(context: Context, scheme: String): Boolean
    abstract fun launch(context: Context, scheme: String, url: String, callback: LaunchCallback)
}
