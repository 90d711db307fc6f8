/*
 * Resolves a string resource through the host application fetched from the service manager, and
 * returns an empty string when no application is available.
 */
package com.bytedance.bdp

import androidx.annotation.StringRes
import com.bytedance.bdp.bdpbase.manager.BdpAppManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.IApplicationService

object AppStrings {

    @JvmStatic
    fun getString(@StringRes resId: Int): String {
        val application = BdpAppManager.getInst().getService(
            IApplicationService::class.java
        ).getApplication()

        if (application != null) {
            return application.resources.getString(resId)
        }
        return ""
    }
}
