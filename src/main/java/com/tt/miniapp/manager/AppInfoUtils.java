package com.tt.miniapp.manager;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.hostimpl.account.HostAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.HostIdUserInfo;

/**
 * The host user as the mini app knows it; getInstance reads the current user from the host's
 * account service (HostAccountService) each time.
 */
public class AppInfoUtils {
    private static final AppInfoUtils INSTANCE = new AppInfoUtils();

    /**
     * Null while the host has no user.
     */
    public volatile String userId;

    public static AppInfoUtils getInstance() {
        INSTANCE.refresh();
        return INSTANCE;
    }

    private void refresh() {
        HostAccountService service = BdpAppManager.getInst().getService(HostAccountService.class);
        if (service == null) {
            userId = null;
            return;
        }
        try {
            HostIdUserInfo info = service.getUserInfo();
            userId = info == null ? null : info.userId;
        } catch (NullPointerException e) {
            // The host's provider throws while no user has been set (AccountInfoProvider).
            userId = null;
        }
    }
}
