/*
 * Keeps the current user in a process-wide singleton and fans each change out. The user id goes
 * into whichever ad SDK is present and into the AppLog header, and every registered
 * UserInfoObserver receives the new user. The observer list is static, so all callers share it.
 */
package com.bytedance.pangolin.empower.appbrand.user;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.pangolin.empower.AdSdkInitializer;
import com.bytedance.pangolin.empower.UserInfoObserver;
import com.bytedance.pangolin.empower.applog.AppLogManager;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoCallbackImpl implements IUserInfoCallback {

    public UserInfo userInfo;

    public static List<UserInfoObserver> list;

    private UserInfoCallbackImpl() {

    }

    /**
     * Created on first use of Holder, with one-time creation guaranteed by JVM class
     * initialization.
     */
    public static class Holder {
        public static UserInfoCallbackImpl infoCallback = new UserInfoCallbackImpl();
    }

    public static UserInfoCallbackImpl getInstance() {
        return Holder.infoCallback;
    }


    /**
     * The field is set and the SDK configs are updated before observers run, so an observer
     * calling getUserInfo sees the new value. A null user clears the uid.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        updateUidConfig(userInfo == null ? null : userInfo.userId);
        if (list != null) {
            for (UserInfoObserver userInfoObserver : list) {
                userInfoObserver.update(userInfo);
            }
        }
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }


    public void addUserInfoObserver(UserInfoObserver userInfoObserver) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Duplicates are not filtered, so registering one observer twice delivers each update to
        // it twice.
        list.add(userInfoObserver);
    }

    public static void removeUserInfoObserver(UserInfoObserver userInfoObserver) {
        if (list != null && userInfoObserver != null) {
            list.remove(userInfoObserver);
        }
    }


    /**
     * A uid of "42" yields a one-element array whose object has name external_uid and value 42. A
     * null or empty uid yields an array holding one empty object. On a JSON error the result is
     * "".
     */
    public static String getData(String uid) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject obj = new JSONObject();
            if (!TextUtils.isEmpty(uid)) {
                obj.put("name", "external_uid");  // key
                obj.put("value", uid);  //   value
            }
            dataArray.put(obj);
            return dataArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void updateUidConfig(String uid) {
        if (AdSdkInitializer.isTtAdSdkPresent()) {
            // TTAdSdk takes precedence; TTVfSdk is updated only when TTAdSdk is absent.
            TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(getData(uid)).build());
        } else if (AdSdkInitializer.isTtVfSdkPresent()) {
            TTVfSdk.updateAdConfig(new TTVfConfig.Builder().data(getData(uid)).build());
        }
        // if applog is installed then update applog config
        if (AppLogManager.isAppLogInstalled()) {
            HashMap<String, Object> headerConfig = new HashMap<>();
            if (!TextUtils.isEmpty(uid)) {
                headerConfig.put("external_uid", uid);
            }
            com.bytedance.applog.a.u(headerConfig);
        }
    }
}
