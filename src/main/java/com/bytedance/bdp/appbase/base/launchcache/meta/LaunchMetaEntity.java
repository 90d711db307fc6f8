/*
 * Immutable pair of an app id and its launch meta; both fields are public and final, and the
 * constructor sets them once.
 */
package com.bytedance.bdp.appbase.base.launchcache.meta;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * A launch's meta as it waits in the launch-meta queue: whose it is and what it says.
 */
public final class LaunchMetaEntity {
    public final String appId;
    public final AppInfoEntity meta;

    public LaunchMetaEntity(String appId, AppInfoEntity meta) {
        this.appId = appId;
        this.meta = meta;
    }
}
