/*
 * Supplies the runtime with the cross-process handlers that serve host data to mini-app processes:
 * user info, common network parameters built from EPConfig, and general host data.
 */
package com.bytedance.pangolin.empower.appbrand;

import com.bytedance.pangolin.empower.EPConfig;
import com.bytedance.pangolin.empower.appbrand.user.UserInfoHandler;
import com.tt.miniapphost.process.handler.CrossProcessHandler;
import com.tt.option.hostdata.HostOptionDependImpl;

import java.util.ArrayList;
import java.util.List;

public class SyncHostDataProvider extends HostOptionDependImpl {
    public EPConfig config;

    public SyncHostDataProvider(EPConfig config) {
        this.config = config;
    }

    @Override
    public List<CrossProcessHandler> createSyncHostDataHandlerList() {
        // Each call builds a new list and new handler instances; only NetCommonParamsHandler
        // receives the config.
        List<CrossProcessHandler> list = new ArrayList<>();
        list.add(new UserInfoHandler());
        list.add(new NetCommonParamsHandler(config));
        list.add(new HostDataHandler());
        return list;
    }


}
