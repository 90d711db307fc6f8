/*
 * Every permission override of LaunchService is forwarded to one of two helpers built from
 * appContext. Domain questions go to DomainPermissionHelper, and grant requests, checks and
 * rejections go to PermissionRequester. Subclasses get these answers without wiring either helper
 * themselves.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.permission.AuthPermission
import com.bytedance.bdp.appbase.base.permission.PermissionAction
import com.bytedance.bdp.appbase.base.permission.PermissionCallback
import com.tt.miniapp.permission.PermissionHelper

/**
 * The app's permissions in two halves: the domain checks (DomainPermissionHelper) and the user's
 * and Android's grants (PermissionRequester). Each half overrides its part; the part it leaves is
 * done by the other half.
 */
abstract class PermissionCheckerBase(context: BaseUuidEntity) : LaunchService(context) {
    /**
     * Built on first use, so a checker that only asks about grants never builds the domain helper;
     * lazy's default mode is synchronized, so threads share one instance.
     */
    private val domains by lazy { DomainPermissionHelper(appContext) }
    private val grants by lazy { PermissionRequester(appContext) }

    override fun isSafeDomain(type: String, url: String): Boolean = domains.isSafeDomain(type, url)

    override fun checkDomainAllowed(domain: String): Boolean = domains.checkDomainAllowed(domain)

    /**
     * Arguments pass through untouched, nulls included; the outcome arrives through callback.
     */
    override fun requestPermissions(scope: String?, needAuthPermissions: Set<AuthPermission>, permissionMap: LinkedHashMap<Int, String?>?,
                                    callback: PermissionCallback, extra: HashMap<String, String>?) =
        grants.requestPermissions(scope, needAuthPermissions, permissionMap, callback, extra)

    override fun requestSystemPermissions(needAuthSystemPermissions: Set<String>, action: PermissionAction) =
        grants.requestSystemPermissions(needAuthSystemPermissions, action)

    override fun isJsApiAuthorized(apiName: String?): Boolean = grants.isJsApiAuthorized(apiName)

    override fun checkUrlPermission(type: String, url: String): Boolean = grants.checkUrlPermission(type, url)

    /**
     * The reject and cancel calls only forward the type code to PermissionRequester.
     */
    override fun rejectMpPermission(type: Int) = grants.rejectMpPermission(type)

    override fun cancelPermission(type: Int) = grants.cancelPermission(type)

    override fun rejectSystemPermission(type: Int) = grants.rejectSystemPermission(type)

    /** The name events report the permission under. */
    fun getPermissionName(type: Int): String = PermissionHelper.getPermissionName(type)
}
