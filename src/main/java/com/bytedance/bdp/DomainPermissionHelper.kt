/*
 * Decides whether a url or app id may be used by the running mini app, using the app info held by
 * AppbrandApplicationImpl. isSafeDomain first handles the app id list, then gates the domain check
 * on the app info's skip and online flags and on an optional PermissionDomainChecker service
 * before handing the url to checkUrlPermission; checkDomainAllowed accepts every domain.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.permission.PermissionDomainChecker
import com.bytedance.bdp.bdpbase.manager.BdpAppManager
import com.tt.miniapphost.AppBrandLogger
import com.tt.miniapp.AppbrandApplicationImpl
import org.json.JSONException
import org.json.JSONObject

class DomainPermissionHelper(context: BaseUuidEntity) : PermissionCheckerBase(context) {
    /**
     * The "appids" type checks the app id against the apps the meta names; the others check the
     * url's host against the meta's domains of the type, where the host's checker asks for it.
     */
    override fun isSafeDomain(type: String, url: String): Boolean {
        // Matching on the hash and then on the string means only the exact "appids" type takes
        // this branch; a type with a colliding hash falls through to the domain check.
        when (type.hashCode()) {
            -1411064585 -> if (type == "appids") {
                val container = this.appContext
                if (container == null) throw NullPointerException()
                val appInfo = AppbrandApplicationImpl.getInstance().appInfo
                // Without app info or an allowed list the app id is refused; otherwise the url
                // must be an exact entry of the list.
                val allowedAppIds = appInfo?.allowedAppIds ?: return false
                return allowedAppIds.contains(url)
            }
        }
        val container = this.appContext
        if (container == null) throw NullPointerException()
        val appInfo = AppbrandApplicationImpl.getInstance().appInfo
        AppBrandLogger.d("BdpPermissionHelper", "isSafeDomain =  url ", url)
        // The check runs only when app info is present and domains are either not skipped or
        // online is enabled; a missing checker service counts as passing, and any failing
        // condition lets the url through unchecked.
        if (appInfo != null && (!appInfo.isSafeDomainSkipped() || appInfo.isOnlineEnabled()) && (BdpAppManager.getInst().getService(PermissionDomainChecker::class.java)?.checkDomain(!appInfo.isSafeDomainSkipped() || appInfo.isOnlineEnabled(), type, url) ?: true)) {
            if (TextUtils.isEmpty(type)) {
                return true
            } else {
                if (!TextUtils.isEmpty(url)) {
                    return checkUrlPermission(type, url)
                } else {
                    // An empty url with a non-empty type is refused and reported as a start error
                    // with code 1011.
                    val json = JSONObject()
                    try {
                        json.put("errMsg", "no url")
                        json.put("url", url)
                    } catch (e: JSONException) {
                        AppBrandLogger.stacktrace(6, "BdpPermissionHelper", e.stackTrace)
                    }
                    AppBrandLogger.d("BdpPermissionHelper", "no url ")
                    AppEventReporter.reportEvent(appInfo, "mp_start_error", 1011, json)
                    return false
                }
            }
        } else {
            AppBrandLogger.d("BdpPermissionHelper", "isSafeDomain not check")
            return true
        }
    }

    override fun checkDomainAllowed(domain: String): Boolean {
        return true
    }
}
