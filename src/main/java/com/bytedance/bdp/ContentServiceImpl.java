/*
 * Concrete content service that adds nothing to ContentService.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;

public class ContentServiceImpl extends ContentService {
    public ContentServiceImpl(BaseUuidEntity context) {
        super(context);
    }
}
