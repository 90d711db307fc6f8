package com.bytedance.pangolin.empower.appbrand.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.pangolin.empower.EPLog;
import com.bytedance.pangolin.empower.UserInfoObserver;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.process.handler.a;

/**
 * Answers cross-process "getUserInfo" requests with the latest user cached from the singleton
 * callback.
 */
public class UserInfoHandler implements a, UserInfoObserver {

    public static final String TAG = "UserInfoHandler";

    public UserInfo userInfo;

    /**
     * Registers for good. Nothing here removes it, so each new handler stays referenced by the
     * static observer list.
     */
    public UserInfoHandler() {
        UserInfoCallbackImpl.getInstance().addUserInfoObserver(this);
    }

    @Override
    public void update(UserInfo mUserInfo) {
        userInfo = mUserInfo;
        EPLog.log("tma_empower_game", "userInfo:更新");
    }

    @Override
    public CrossProcessDataEntity action(@Nullable CrossProcessDataEntity crossProcessDataEntity) {
        // A null result means no user has been set yet or the user logged out.
        if (userInfo == null) return null;
        EPLog.log("tma_empower_game", "userInfo:" + userInfo.toString());
        CrossProcessDataEntity.a dataEntity = CrossProcessDataEntity.a.b();
        dataEntity.c("avatarUrl", userInfo.avatarUrl);
        dataEntity.c("nickName", userInfo.nickName);
        dataEntity.c("gender", userInfo.gender);
        dataEntity.c("language", userInfo.language);
        dataEntity.c("country", userInfo.country);
        dataEntity.c("isLogin", userInfo.isLogin);
        dataEntity.c("userId", userInfo.userId);
        dataEntity.c("sec_uid", userInfo.secUID);
        dataEntity.c("sessionId", userInfo.sessionId);
        return dataEntity.a();
    }

    @NonNull
    @Override
    public String getType() {
        return "getUserInfo";
    }
}
