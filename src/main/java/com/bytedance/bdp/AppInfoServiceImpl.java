/*
 * Supplies the app ID service by casting the registered app context to ServiceContainer and
 * reading the appId of its app info.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.ServiceImpl;

@ServiceImpl
public class AppInfoServiceImpl extends AppInfoManager {

    @NonNull
    @Override
    public String getAppId() {
        return ((ServiceContainer) getAppContext()).getAppInfo().appId;
    }

    public AppInfoServiceImpl(BaseUuidEntity context) {
        super(context);
    }
}
