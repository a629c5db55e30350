/*
 * Plain stand-in for the rewarded-video ad SDK (com.renberix.sdk), which is not part of this
 * project. It serves no ads: a load always succeeds, and a shown ad plays, grants its reward and
 * closes, all reported through the listener on the main thread.
 */
package com.renberix.sdk.models;

public class AdInfo {
    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "AdInfo{" + placementId + "}";
    }
}
