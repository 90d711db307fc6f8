/*
 * Runs before an API handler to obtain the permissions that its API info declares. invokeApi hands
 * the declared permissions to a PermissionRequestTask posted on MainHandler and answers PENDING.
 * The companion offers static entry points to request app permissions through LaunchService,
 * ending in a PermissionCallback, and to continue the chain through proceed.
 */
package com.bytedance.bdp

import android.util.SparseBooleanArray
import com.bytedance.bdp.appbase.base.permission.AuthPermission
import com.tt.miniapp.permission.PermissionHelper
import java.util.HashSet
import java.util.LinkedHashMap

class PermissionRequestApi(sandboxAppApiRuntime: SandboxAppApiRuntime) : ApiPreHandler(sandboxAppApiRuntime) {
    override fun invokeApi(invokeInfo: ApiInvokeInfo, callHandler: ApiHandler): ApiCallResult2? {
        // Handlers of any other type, and handlers that declare neither int nor string
        // permissions, get null from this pre-handler.
        if (callHandler !is AbstractApiHandler) {
            return null
        } else {
            val permissionInfo = callHandler.apiInfo.permissionInfo
            if (permissionInfo.intPermissions == null && permissionInfo.stringPermissions == null) {
                return null
            } else {
                val task = PermissionRequestTask(this, callHandler, permissionInfo.intPermissions, permissionInfo.stringPermissions, invokeInfo)
                // The request is made from the main handler, so the caller receives PENDING
                // instead of a final result.
                MainHandler.post(task)
                return ApiCallResult2.PENDING
            }
        }
    }

    interface PermissionCallback {
        fun onFinished()
    }

    companion object {
        // Requests the given app permissions and reports back through the callback
        @JvmStatic
        fun requestAppPermissions(api: PermissionRequestApi, handler: AbstractApiHandler, appPermissions: IntArray?, callback: PermissionCallback) {
            // With no app permissions the callback finishes at once and LaunchService is not
            // asked.
            if (appPermissions == null) {
                callback.onFinished()
            } else {
                val permissionService = api.runtime.serviceContext.getService(LaunchService::class.java)
                val grantedPermissions = SparseBooleanArray()
                val permissions = HashSet<AuthPermission>()
                for (appPermission in appPermissions) {
                    val permission = AuthPermission.makeFromAppPermissionType(appPermission)
                    permissions.add(permission)
                    // Permissions that are already granted are remembered in grantedPermissions,
                    // keyed by their int type, while the HashSet drops any AuthPermissions that
                    // are equal.
                    if (PermissionHelper.isGranted(appPermission)) {
                        grantedPermissions.put(appPermission, true)
                    }
                }

                // PermissionRequester2 receives the callback, the already-granted map, the service
                // and the handler, and an empty map and null are passed for the other arguments.
                permissionService.requestPermissions(handler.apiName, permissions, LinkedHashMap(), PermissionRequester2(callback, grantedPermissions, permissionService, handler), null)
            }
        }

        @JvmStatic
        fun proceedChain(api: PermissionRequestApi, chain: ApiPreHandler.InvokeChain): ApiCallResult2? {
            return api.proceed(chain)
        }
    }
}
