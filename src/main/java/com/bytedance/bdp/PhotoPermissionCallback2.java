/*
 * Handles the two outcomes of the mini app's photo permission prompt. A denial fails the API call
 * with "auth deny". An approval then asks Android for read and write access to external storage,
 * and the system's answer decides between callbackFail("system auth deny") and callbackOk.
 * Analytics events for each outcome are sent only when reportReject is false.
 */
package com.bytedance.bdp;

import android.Manifest;
import android.app.Activity;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionManager;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * 小程序授权后调用Android系统存储权限
 */
public class PhotoPermissionCallback2 implements IndexedStringMapListener {

    public final BaseApiHandler permissionHost;
    public final Activity activity;
    public final boolean reportReject;

    public PhotoPermissionCallback2(BaseApiHandler permissionHost, Activity activity, boolean reportReject) {
        this.permissionHost = permissionHost;
        this.activity = activity;
        this.reportReject = reportReject;
    }

    /**
     * Called when the mini app prompt is denied. Only the denial itself matters here, and the
     * map's contents are not read.
     */
    @Override
    public void onAdded(LinkedHashMap<Integer, String> deniedMaps) {
        if (!reportReject) {
            AppBrandUtils.reportAuthAlertFailure("photo", "mp_reject");
        }
        permissionHost.callbackFail("auth deny");
    }

    @Override
    public void onRemoved(LinkedHashMap<Integer, String> needRequestPermissions) {
        HashSet<String> permissions = new HashSet<String>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionManager.getInstance().requestSystemPermissions(activity, permissions, new PermissionCallbackBase() {
            @Override
            public void onDenied(String permission) {
                //用户拒绝系统权限
                if (!reportReject) {
                    AppBrandUtils.reportAuthAlertFailure("photo", "system_reject");
                }
                permissionHost.callbackFail("system auth deny");
            }

            @Override
            public void onGranted() {
                //用户接受了系统权限
                if (!reportReject) {
                    AppBrandUtils.reportAuthAlertSuccess("photo");
                }
                permissionHost.callbackOk();
            }
        });


    }


}
