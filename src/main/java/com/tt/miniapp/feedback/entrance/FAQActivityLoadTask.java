/*
 * Background task that queries app info by the activity's app id and version and stores the result
 * on the activity.
 */
package com.tt.miniapp.feedback.entrance;

import com.bytedance.bdp.Task;
import com.tt.miniapp.manager.AppInfoUtils;

public class FAQActivityLoadTask implements Task {

    public final FAQActivity activity;

    public FAQActivityLoadTask(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // FAQActivityRunnable later reads this stored value through getQueryResult.
        FAQActivity.setQueryResult(this.activity, AppInfoUtils.query(FAQActivity.getAppInfo(this.activity).getAppId(),
                FAQActivity.getAppInfo(this.activity).getVersion()));
    }

}
