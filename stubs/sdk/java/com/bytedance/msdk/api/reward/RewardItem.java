// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: the reward granted after a rewarded video.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final String name;
    private final float amount;

    public RewardItem(String name, float amount) {
        this.name = name;
        this.amount = amount;
    }

    /**
     * This is always true here, while the SDK reports whether the reward was actually verified.
     */
    public boolean rewardVerify() { return true; }
    public String getRewardName() { return name; }
    public float getAmount() { return amount; }
}
