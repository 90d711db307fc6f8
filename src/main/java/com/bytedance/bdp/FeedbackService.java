/*
 * The feedback extension service; it adds nothing to ExtensionService but its own type.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;

public class FeedbackService extends ExtensionService {
    public FeedbackService(BaseUuidEntity context) {
        super(context);
    }
}
