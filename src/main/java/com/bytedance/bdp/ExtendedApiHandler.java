/*
 * Adds nothing to ResourceService; it only forwards the BaseUuidEntity.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;

public class ExtendedApiHandler extends ResourceService {
    public ExtendedApiHandler(BaseUuidEntity baseUuidEntity) {
        super(baseUuidEntity);
    }
}
