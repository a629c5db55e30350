/*
 * Plain stand-in for the rewarded-video ad SDK (com.renberix.sdk), which is not part of this
 * project. It serves no ads: a load always succeeds, and a shown ad plays, grants its reward and
 * closes, all reported through the listener on the main thread.
 */
package com.renberix.sdk.reward;

import java.util.Map;

public class TBVivaRewardRequest {
    final String placementId;
    final String userId;

    public TBVivaRewardRequest(String placementId, String userId, Map<String, String> extra) {
        this.placementId = placementId;
        this.userId = userId;
    }
}
