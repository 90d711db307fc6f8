/*
 * Answers cross-process requests of type getUserInfo with the current user's fields. It keeps its
 * own copy of the user, which the constructor seeds from UserInfoCallbackImpl and update replaces
 * on each later change. As a result, action reads only that copy and never queries the singleton.
 */
package com.bytedance.pangolin.empower.appbrand.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.pangolin.empower.EPLogger;
import com.bytedance.pangolin.empower.UserInfoObserver;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.process.handler.CrossProcessHandler;

public class UserInfoHandler implements CrossProcessHandler, UserInfoObserver {

    public static final String TAG = "UserInfoHandler";

    public UserInfo userInfo;

    /**
     * Registers for good, starting from the user already set. Nothing here removes it, so each new
     * handler stays referenced by the static observer list.
     */
    public UserInfoHandler() {
        UserInfoCallbackImpl.getInstance().addUserInfoObserver(this);
        userInfo = UserInfoCallbackImpl.getInstance().getUserInfo();
    }

    @Override
    public void update(UserInfo mUserInfo) {
        userInfo = mUserInfo;
        EPLogger.log("tma_empower_game", "userInfo:更新");
    }

    @Override
    public CrossProcessDataEntity action(@Nullable CrossProcessDataEntity crossProcessDataEntity) {
        // The incoming request entity is ignored. With no user set, the reply is null rather than
        // an empty entity.
        if (userInfo == null) return null;
        EPLogger.log("tma_empower_game", "userInfo:" + userInfo.toString());
        CrossProcessDataEntity.Builder dataEntity = CrossProcessDataEntity.Builder.create();
        dataEntity.put("avatarUrl", userInfo.avatarUrl);
        dataEntity.put("nickName", userInfo.nickName);
        dataEntity.put("gender", userInfo.gender);
        dataEntity.put("language", userInfo.language);
        dataEntity.put("country", userInfo.country);
        dataEntity.put("isLogin", userInfo.isLogin);
        dataEntity.put("userId", userInfo.userId);
        // Keys mirror the field names except here, where secUID is sent under sec_uid.
        dataEntity.put("sec_uid", userInfo.secUID);
        dataEntity.put("sessionId", userInfo.sessionId);
        return dataEntity.build();
    }

    @NonNull
    @Override
    public String getType() {
        return "getUserInfo";
    }
}
