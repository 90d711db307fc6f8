/*
 * Answers the host's account-info query by copying the profile, login and session fields of the
 * UserInfo returned by the UserInfoCallbackImpl singleton into a new HostIdUserInfo on every call.
 */
package com.bytedance.pangolin.empower;

import com.bytedance.bdp.serviceapi.hostimpl.account.HostAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.HostIdUserInfo;
import com.bytedance.pangolin.empower.appbrand.user.UserInfo;
import com.bytedance.pangolin.empower.appbrand.user.UserInfoCallbackImpl;

public class AccountInfoProvider implements HostAccountService {
    @Override
    public HostIdUserInfo getUserInfo() {
        // Read again on each call, so the host sees whatever UserInfo the singleton returns at
        // that moment.
        UserInfo userInfo = UserInfoCallbackImpl.getInstance().getUserInfo();

        HostIdUserInfo hostUserInfo = new HostIdUserInfo();
        hostUserInfo.avatarUrl = userInfo.avatarUrl;           // 用户头像
        hostUserInfo.nickName = userInfo.nickName;             // 用户昵称
        hostUserInfo.gender = userInfo.gender;                 // 性别
        hostUserInfo.language = userInfo.language;             // 用户语言
        hostUserInfo.country = userInfo.country;               // 用户国家

        hostUserInfo.isLogin = userInfo.isLogin;               //是否已经登录
        hostUserInfo.userId = userInfo.userId;                 // user id
        hostUserInfo.secUID = userInfo.secUID;                 // sec user id
        hostUserInfo.sessionId = userInfo.sessionId;           // session id
        hostUserInfo.isVerified = userInfo.isVerified;         // user verified
        hostUserInfo.authInfo = userInfo.authInfo;             // user authInfo

        // These two fields are not taken from UserInfo; every call sets them to the same fixed
        // values.
        hostUserInfo.additionalInfo = null;
        hostUserInfo.encryptedData = "";

        return hostUserInfo;
    }
}
