/*
 * Plain stand-in for the rewarded-video ad SDK (com.renberix.sdk), which is not part of this
 * project. It serves no ads: a load always succeeds, and a shown ad plays, grants its reward and
 * closes, all reported through the listener on the main thread.
 */
package com.renberix.sdk.reward;

import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.models.AdInfo;

public interface TBVivaRewardListener {
    void onVideoAdPlayStart(AdInfo adInfo);

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPlayError(TBVivaError error, String placementId);

    void onVideoAdClicked(AdInfo adInfo);

    void onVideoAdClosed(AdInfo adInfo);

    void onVideoRewarded(AdInfo adInfo, TBVivaRewardInfo rewardInfo);

    void onVideoAdPlayEnd(AdInfo adInfo);

    void onVideoAdLoadError(TBVivaError error, String placementId);
}
