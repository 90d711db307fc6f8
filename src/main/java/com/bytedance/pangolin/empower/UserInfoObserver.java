/*
 * Observer interface called with the new UserInfo on every change, including logout.
 */
package com.bytedance.pangolin.empower;

import com.bytedance.pangolin.empower.appbrand.user.UserInfo;

/**
 * Told each time the host sets the user; null means logged out.
 */
public interface UserInfoObserver {
    void update(UserInfo userInfo);
}
