/*
 * Single host query that returns the current user as a HostIdUserInfo.
 */
package com.bytedance.bdp.serviceapi.hostimpl.account;

import com.bytedance.bdp.serviceapi.hostimpl.account.model.HostIdUserInfo;

/**
 * The host's signed-in user, as the runtime sees it.
 */
public interface HostAccountService {
    HostIdUserInfo getUserInfo();
}
