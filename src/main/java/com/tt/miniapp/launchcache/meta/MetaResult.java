/*
 * A null appInfo marks a failed load, with errorMsg saying why.
 */
package com.tt.miniapp.launchcache.meta;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * One app's meta load: its meta, or the error message.
 */
public class MetaResult {
    public AppInfoEntity appInfo;
    public String errorMsg;
}
