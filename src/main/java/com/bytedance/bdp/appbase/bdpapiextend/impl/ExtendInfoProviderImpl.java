/*
 * Implements ExtendInfoProvider by delegating both getters to the ExtendInfoHolder singleton on
 * every call, holding no state of its own.
 */
package com.bytedance.bdp.appbase.bdpapiextend.impl;

import com.bytedance.bdp.appbase.bdpapiextend.ExtendInfoProvider;

public class ExtendInfoProviderImpl implements ExtendInfoProvider {
    @Override
    public String getAccessKey() {
        return ExtendInfoHolder.getInstance().getAccessKey();
    }

    @Override
    public String getAppSecret() {
        return ExtendInfoHolder.getInstance().getAppSecret();
    }
}
