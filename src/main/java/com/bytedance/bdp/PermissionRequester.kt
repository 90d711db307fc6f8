/*
 * Adapts the generic permission checker to the mini-app runtime. Permission requests go to
 * PermissionHelper and PermissionManager with the current activity, and authorization and URL
 * checks go to JsBridgeManager and NetworkUtils. Reject and cancel events are reported through
 * AppBrandUtils. Two nested classes forward events from the runtime's callback types to the
 * caller's PermissionCallback or PermissionAction.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils
import com.bytedance.bdp.appbase.base.permission.AuthPermission
import com.bytedance.bdp.appbase.base.permission.PermissionAction
import com.bytedance.bdp.appbase.base.permission.PermissionCallback
import com.tt.miniapp.jsbridge.JsBridgeManager
import com.tt.miniapp.permission.PermissionCallbackBase
import com.tt.miniapp.permission.PermissionHelper
import com.tt.miniapp.permission.PermissionManager
import com.tt.miniapp.util.NetworkUtils
import com.tt.miniapp.AppbrandApplicationImpl

internal class PermissionRequester(context: BaseUuidEntity) : PermissionCheckerBase(context) {
    override fun requestPermissions(
        scope: String?,
        needAuthPermissions: Set<AuthPermission>,
        permissionMap: LinkedHashMap<Int, String?>?,
        callback: PermissionCallback,
        extra: HashMap<String, String>?
    ) {
        // Collected into a set, so two AuthPermissions whose permissionType maps to the same
        // PermissionType yield one entry.
        val permissionTypes: MutableSet<PermissionHelper.PermissionType> = HashSet()
        for (it in needAuthPermissions) {
            val type = PermissionHelper.PermissionType.fromValue(it.permissionType)
            permissionTypes.add(type)
        }
        // Requires a current activity; the !! throws when it is null.
        PermissionHelper.requestPermissions(appContext.currentActivity!!, scope, permissionTypes,
            permissionMap, PermissionCallbackWrapper(callback), extra)
    }

    override fun requestSystemPermissions(needAuthSystemPermissions: Set<String>, action: PermissionAction) {
        PermissionManager.getInstance().requestSystemPermissions(
            appContext.currentActivity,
            needAuthSystemPermissions, SystemPermissionCallback(action)
        )
    }

    override fun isJsApiAuthorized(apiName: String?): Boolean {
        return JsBridgeManager.isAuthorized(apiName)
    }

    override fun checkUrlPermission(type: String, url: String): Boolean {
        // Type "appids" with isAppIdsEnabled true passes at once. Any other type, or "appids" with
        // the flag false, falls through to NetworkUtils.checkPermission.
        when (type) {
            "appids" -> if (AppbrandApplicationImpl.getInstance().appInfo.isAppIdsEnabled) {
                return true
            }
        }
        return NetworkUtils.checkPermission(type, url)
    }

    /**
     * The second argument tags the failure source: "mp_reject" here versus "system_reject" in
     * rejectSystemPermission.
     */
    override fun rejectMpPermission(type: Int) {
        AppBrandUtils.reportAuthAlertFailure(getPermissionName(type), "mp_reject")
    }

    override fun cancelPermission(type: Int) {
        AppBrandUtils.reportAuthAlertSuccess(getPermissionName(type))
    }

    override fun rejectSystemPermission(type: Int) {
        AppBrandUtils.reportAuthAlertFailure(getPermissionName(type), "system_reject")
    }

    internal class SystemPermissionCallback(val action: PermissionAction)
        : PermissionCallbackBase() {

        override fun onGranted() {
            action.onGranted()
        }

        override fun onDenied(deniedPermission: String?) {
            action.onDenied(deniedPermission)
        }
    }

    /**
     * Passes the onAdded and onRemoved maps through unchanged to the wrapped PermissionCallback.
     */
    internal class PermissionCallbackWrapper(val callback: PermissionCallback) : IndexedStringMapListener {
        override fun onAdded(map: LinkedHashMap<Int, String?>?) {
            callback.onAdded(map)
        }

        override fun onRemoved(map: LinkedHashMap<Int, String?>?) {
            callback.onRemoved(map)
        }
    }
}
