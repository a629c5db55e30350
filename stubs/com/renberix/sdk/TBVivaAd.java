/*
 * Plain stand-in for the rewarded-video ad SDK (com.renberix.sdk), which is not part of this
 * project. It serves no ads: a load always succeeds, and a shown ad plays, grants its reward and
 * closes, all reported through the listener on the main thread.
 */
package com.renberix.sdk;

import android.content.Context;
import android.util.Log;

public class TBVivaAd {
    private static final TBVivaAd SHARED = new TBVivaAd();

    public static TBVivaAd sharedAds() {
        return SHARED;
    }

    public void setAdult(boolean adult) {
        Log.i("TBVivaAd", "setAdult " + adult);
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        Log.i("TBVivaAd", "setPersonalizedAdvertisingOn " + on);
    }

    public void startWithAppId(Context context, String appId) {
        Log.i("TBVivaAd", "startWithAppId " + appId);
    }
}
