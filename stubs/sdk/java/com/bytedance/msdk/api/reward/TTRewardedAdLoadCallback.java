// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: rewarded video load callbacks.
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdLoadCallback {
    void onRewardVideoAdLoad();
    void onRewardVideoCached();
    void onRewardVideoLoadFail(AdError error);
}
