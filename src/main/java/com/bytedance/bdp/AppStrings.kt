package com.bytedance.bdp

import androidx.annotation.StringRes
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.HostContextService

object AppStrings {

    @JvmStatic
    fun getString(@StringRes resId: Int): String {
        val application = BdpManager.getInst().getService(
            HostContextService::class.java
        ).getHostApplication()

        // Without a host application the result is an empty string, not an exception.
        if (application != null) {
            return application.resources.getString(resId)
        }
        return ""
    }
}
