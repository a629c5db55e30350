/*
 * Plain stand-in for the rewarded-video ad SDK (com.renberix.sdk), which is not part of this
 * project. It serves no ads: a load always succeeds, and a shown ad plays, grants its reward and
 * closes, all reported through the listener on the main thread.
 */
package com.renberix.sdk.reward;

public class TBVivaRewardInfo {
    private final boolean reward;

    public TBVivaRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
