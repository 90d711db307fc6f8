/*
 * A UI service that adds nothing to its base class beyond its constructor.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;

public class UiService extends BaseUiService {
    public UiService(BaseUuidEntity context) {
        super(context);
    }
}
