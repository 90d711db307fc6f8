/*
 * Holds one user's profile and login data, either left at defaults or read from a cross-process
 * data entity by string keys.
 */
package com.tt.miniapp.manager;

import androidx.annotation.NonNull;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public class UserInfo2 {

    /**
     * A shared instance in which every string is null and every boolean, including isLogin and
     * authorized, is false.
     */
    public static final UserInfo2 EMPTY = new UserInfo2();


    public boolean isLogin = false;
    public String gender;
    public String nickName;
    public String avatarUrl;
    public String country;

    public String language;
    public String sessionId;
    public String userId;


    public String secUid;
    public String authInfo;
    public boolean isVerified;

    /** True when the platform has the user's leave to give the app the user's info. */
    public boolean authorized;


    public UserInfo2() {

    }



    /**
     * Copies eleven fields by key. The secUid field is read from the key sec_uid, and authorized
     * is never read, so it stays false.
     */
    public UserInfo2(@NonNull CrossProcessDataEntity dataEntity) {
        avatarUrl = dataEntity.getString("avatarUrl");
        nickName = dataEntity.getString("nickName");
        gender = dataEntity.getString("gender");
        country = dataEntity.getString("country");
        isLogin = dataEntity.getBoolean("isLogin");
        language = dataEntity.getString("language");
        sessionId = dataEntity.getString("sessionId");
        userId = dataEntity.getString("userId");
        secUid = dataEntity.getString("sec_uid");
        isVerified = dataEntity.getBoolean("isVerified");
        authInfo = dataEntity.getString("authInfo");
    }


    @Override
    @NonNull
    public String toString() {
        // Leaves out authInfo, isVerified and authorized, and labels the text UserInfo rather than
        // with the class name.
        return "UserInfo{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender='" + gender + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", isLogin=" + isLogin +
                ", userId='" + userId + '\'' +
                ", sec_uid='" + secUid + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }

}
