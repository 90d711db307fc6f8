/*
 * A service class that only forwards its BaseUuidEntity to BaseAppProvider.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;

public class BaseAppService extends BaseAppProvider {
    public BaseAppService(BaseUuidEntity baseUuidEntity) {
        super(baseUuidEntity);
    }
}
