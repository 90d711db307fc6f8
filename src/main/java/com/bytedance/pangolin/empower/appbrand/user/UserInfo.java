/*
 * Public-field holder of the user, with no validation of any field.
 */
package com.bytedance.pangolin.empower.appbrand.user;

/**
 * The host's logged-in user, as set through EPManager.setUserInfo.
 */
public class UserInfo {
    public String avatarUrl;
    public String nickName;
    public String gender;
    public String language;
    public String country;
    public boolean isLogin;
    public String userId;
    public String secUID;
    public String sessionId;
    public boolean isVerified;
    public String authInfo;

    @Override
    public String toString() {
        // Prints only the id, nickname and login state, so session, auth and profile fields stay
        // out of the text.
        return "UserInfo{userId='" + userId + "', nickName='" + nickName + "', isLogin=" + isLogin + '}';
    }
}
