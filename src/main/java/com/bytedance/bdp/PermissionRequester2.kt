/*
 * Acts on the outcome of a permission prompt. onAdded rejects each reported permission whose
 * reason is not "ok" and which was not already granted, then reports user denial to the page host.
 * onRemoved gathers the app permission ids and the system permissions they need. With none needed
 * it finishes at once; otherwise it requests them and either finishes or rejects and reports
 * system denial. Both finishing paths call onFinished first and then cancel the ids that were not
 * already granted.
 */
package com.bytedance.bdp

import android.text.TextUtils
import android.util.SparseBooleanArray
import com.bytedance.bdp.appbase.base.permission.AuthPermission
import com.bytedance.bdp.appbase.base.permission.PermissionAction
import com.bytedance.bdp.appbase.base.permission.PermissionCallback

class PermissionRequester2(
  val callback: PermissionRequestApi.PermissionCallback,
  val grantedPermissions: SparseBooleanArray,
  val permissionManager: LaunchService,
  val pageHost: AbstractApiHandler) : PermissionCallback {

  override fun onAdded(reasonMap: LinkedHashMap<Int, String>?) {
    if (reasonMap != null) {
      val keySet = reasonMap.keys
      for (permission in keySet) {
        if (permission != null) {
          // A null reason also differs from "ok", so it counts as a rejection.
          if (!TextUtils.equals(reasonMap[permission], "ok")) {
            // permissions that were granted before are not reported again
            if (!grantedPermissions[permission]) {
              permissionManager.rejectMpPermission(permission)
            }
          }
        }
      }// end for
    }
    // Runs even when reasonMap is null or empty.
    pageHost.callbackUserDenied()
  }

  override fun onRemoved(reasonMap: LinkedHashMap<Int, String>?) {
    val appPermissions = ArrayList<Int>()
    val systemPermissions = ArrayList<String>()

    if (reasonMap != null) {
      val keySet = reasonMap.keys
      for (permission in keySet) {
        if (permission != null) {
          val permissionItem = AuthPermission.getPermissionById(permission)
          // The !! throws if the id has no AuthPermission entry.
          if (permissionItem!!.sysPermissions != null) {
            val permissionArray = permissionItem.sysPermissions

            systemPermissions.addAll(permissionArray!!.asList())
          }
          appPermissions.add(permission)
        }
      } // end for
    }
    // no system permission is needed, so the request is finished right away
    if (systemPermissions.size == 0) {
      callback.onFinished()

      for (permission in appPermissions) {
        // SparseBooleanArray reads a missing key as false, so ids absent from grantedPermissions
        // are cancelled.
        if (!grantedPermissions[permission]) {
          permissionManager.cancelPermission(permission)
        }
      }
    } else {
      // Duplicates collapse, so two ids needing the same system permission request it once.
      val permissions = HashSet<String>(systemPermissions)
      permissionManager.requestSystemPermissions(permissions, object : PermissionAction {
        override fun onGranted() {
          callback.onFinished()
          for (permission in appPermissions) {
            if (!grantedPermissions[permission]) {
              permissionManager.cancelPermission(permission)
            }
          }
        }

        // onFinished is never called on denial; only callbackSystemDenied reports the outcome.
        override fun onDenied(result: String?) {
          for (permission in appPermissions) {
            if (!grantedPermissions[permission]) {
              permissionManager.rejectSystemPermission(permission)
            }
          }
          pageHost.callbackSystemDenied()
        }
      })// end request
    }// end else
  }
}
