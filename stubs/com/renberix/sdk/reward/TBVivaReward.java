/*
 * Plain stand-in for the rewarded-video ad SDK (com.renberix.sdk), which is not part of this
 * project. It serves no ads: a load always succeeds, and a shown ad plays, grants its reward and
 * closes, all reported through the listener on the main thread.
 */
package com.renberix.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renberix.sdk.models.AdInfo;

import java.util.Map;

public class TBVivaReward {
    private final TBVivaRewardRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TBVivaRewardListener listener;
    private boolean ready = false;

    public TBVivaReward(Activity activity, TBVivaRewardRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(TBVivaRewardListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("TBVivaAd", "loadAd " + request.placementId);
        mainHandler.post(new Runnable() {
            public void run() {
                ready = true;
                listener.onVideoAdLoadSuccess(request.placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, String> customParams) {
        Log.i("TBVivaAd", "show " + request.placementId + " for " + request.userId);
        ready = false;
        final AdInfo adInfo = new AdInfo(request.placementId);
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onVideoAdPlayStart(adInfo);
                listener.onVideoAdPlayEnd(adInfo);
                listener.onVideoRewarded(adInfo, new TBVivaRewardInfo(true));
                listener.onVideoAdClosed(adInfo);
            }
        });
    }
}
