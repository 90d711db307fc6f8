// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: an ad request.
package com.bytedance.msdk.api;

public class AdSlot {
    public TTVideoOption videoOption;
    public String rewardName;
    public int rewardAmount;
    public String userId;
    public int orientation;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setTTVideoOption(TTVideoOption option) { slot.videoOption = option; return this; }
        public Builder setRewardName(String name) { slot.rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }
        public Builder setUserID(String userId) { slot.userId = userId; return this; }
        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }
        public AdSlot build() { return slot; }
    }
}
