/*
 * Gives the runtime a new, empty HostInfoModel and a default LaunchConfig on every call. As a
 * result, every stored field of the returned model is null; only the OS version and platform carry
 * values.
 */
package com.bytedance.pangolin.empower;

import com.bytedance.bdp.serviceapi.hostimpl.Info;

public class HostInfoProvider implements Info.HostAppInfo {

    /**
     * 获取宿主参数
     */
    @Override
    public Info.HostInfo getHostInfo() {
        return createInfoModel();
    }

    public final Info.HostInfo createInfoModel() {
        return new HostInfoModel();
    }

    /**
     * 获取启动相关配置
     */
    @Override
    public Info.LaunchConfig getLaunchConfig() {
        return new Info.LaunchConfig();
    }

}
