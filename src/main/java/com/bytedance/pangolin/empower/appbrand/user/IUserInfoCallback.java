/*
 * Pull-style counterpart of UserInfoObserver: the runtime asks for the user instead of being told.
 */
package com.bytedance.pangolin.empower.appbrand.user;

/**
 * Gives the runtime the user the host last set, or null when nobody is logged in.
 */
public interface IUserInfoCallback {
    UserInfo getUserInfo();
}
