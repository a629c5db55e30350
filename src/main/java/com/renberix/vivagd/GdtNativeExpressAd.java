/*
 * Adapts a third-party express ad view, which renders its own content, to the SDK's native-ad data
 * contract. The view and a channel adapter are passed in at construction. Rendering, destruction
 * and video callbacks are forwarded to the view, and its material type is translated into this
 * SDK's pattern values. Text and image getters return empty strings or null, and the interaction
 * and dislike listeners are only stored.
 */
package com.renberix.vivagd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaLogUtil;
import com.renberix.sdk.custom.TBVivaCustomNativeAdapter;
import com.renberix.sdk.natives.TBVivaImage;
import com.renberix.sdk.natives.TBVivaNativeContainer;
import com.renberix.sdk.natives.TBVivaNativeData;
import com.renberix.sdk.natives.TBVivaNativeRender;

import java.util.List;

/**
 * Each getter that reads the wrapped view treats a null view as "no data" and does not throw.
 */
public final class GdtNativeExpressAd extends TBVivaNativeData {

    /**
     * May be null. Every method that calls into it checks for null first, while
     * getOriginNativeAdData returns it unchecked.
     */
    private NativeExpressADView expressAdView;
    /**
     * Used only to report the network id. A null adapter yields 0.
     */
    private TBVivaCustomNativeAdapter channelAdapter;

    public GdtNativeExpressAd(NativeExpressADView expressAdView, TBVivaCustomNativeAdapter channelAdapter) {
        this.expressAdView = expressAdView;
        this.channelAdapter = channelAdapter;
    }

    /**
     * Set by setInteractionListener and kept for the life of this object.
     */
    NativeAdInteractionListener interactionListener;
    DislikeInteractionCallback dislikeCallback;

    @Override
    public int getNetworkId() {
        // Returns the adapter's channel id, or 0 when no adapter was given.
        return channelAdapter != null ? channelAdapter.getChannelId() : 0;
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener adInteractionListener) {
        // A null argument is ignored, so it never clears a listener set earlier. The dislike
        // callback below follows the same rule.
        if (adInteractionListener != null) {
            interactionListener = adInteractionListener;
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View thumbsView, List<View> clickViews, List<View> creativeViews, View skipView) {
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int logoViewId) {
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        if (callback != null) {
            dislikeCallback = callback;
        }
    }

    @Override
    public void setDownloadListener(AppDownloadListener downloadListener) {
    }

    @Override
    public void connectAdToView(Activity activity, TBVivaNativeContainer nativeContainer, TBVivaNativeRender nativeRender) {
    }

    @Override
    public void bindMediaView(Context context, ViewGroup viewGroup) {
    }

    /**
     * These text getters return empty strings rather than null, so callers can use them without
     * null checks.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public int getAdPatternType() {
        // With a null view, the method falls through to return 0.
        if (expressAdView != null) {
            // 将广点通的素材类型映射为本SDK的类型值
            int adPatternType = expressAdView.getBoundData().getAdPatternType();
            // Maps source types to SDK values: 1 or 4 become 2, 3 stays 3, and 2 becomes 4. For
            // example, a bound pattern type of 2 returns 4.
            if (adPatternType == 4 || adPatternType == 1) {
                return 2;
            } else if (adPatternType == 3) {
                return 3;
            } else if (adPatternType == 2) {
                return 4;
            }
        }
        // Any source type outside 1 to 4, or a missing view, returns 0.
        return 0;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public List<String> getImageUrlList() {
        // Returns null rather than an empty list, and so does getImageList, so callers must check
        // for null before iterating.
        return null;
    }

    @Override
    public List<TBVivaImage> getImageList() {
        return null;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    @Override
    public boolean isExpressAd() {
        // Marks this object as an express ad, whose content comes from getExpressAdView rather
        // than from the text and image getters.
        return true;
    }

    @Override
    public View getExpressAdView() {
        // Returns the field either way, so the result is null exactly when no view was supplied.
        if (expressAdView != null) {
            return expressAdView;
        }
        return null;
    }

    @Override
    public void render() {
        if (expressAdView != null) {
            // Delegates rendering to the wrapped view. Nothing happens without a view.
            expressAdView.render();
        }
    }

    @Override
    public void setMediaListener(final NativeADMediaListener mediaListener) {
        // A listener is attached only when the bound pattern type is 2, which the source marks as
        // video. For every other type, and for a null view, the given mediaListener receives no
        // callbacks.
        if (expressAdView != null && expressAdView.getBoundData().getAdPatternType() == 2) {//视频
            expressAdView.setMediaListener(new NativeExpressMediaListener() {
                // Init, loading, ready and page open and close events are received but not
                // forwarded.
                @Override
                public void onVideoInit(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                }

                @Override
                public void onVideoStart(NativeExpressADView nativeExpressADView) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoStart---------");
                    // The wrapper is registered even when mediaListener is null, so each
                    // forwarding callback checks for null itself.
                    if (mediaListener != null) {
                        mediaListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoPause(NativeExpressADView nativeExpressADView) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoPause---------");
                    if (mediaListener != null) {
                        mediaListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoComplete---------");
                    if (mediaListener != null) {
                        // The view's completion event maps to onVideoCompleted on the SDK
                        // listener.
                        mediaListener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoError---------" + adError.toString());
                    if (mediaListener != null) {
                        TBVivaError tbVivaError = TBVivaError.ERROR_AD_PLAY;
                        // The message joins the error code and text with a colon. For example,
                        // code 5003 with text "timeout" gives "5003:timeout".
                        tbVivaError.setMessage(adError.getErrorCode() + ":" + adError.getErrorMsg());
                        mediaListener.onVideoError(tbVivaError);
                    }
                }

                @Override
                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoCached(NativeExpressADView nativeExpressADView) {
                    TBVivaLogUtil.d(TBVivaLogUtil.TAG, "-----------onVideoCached---------");
                    if (mediaListener != null) {
                        // The cached event is reported to the SDK listener as onVideoLoad.
                        mediaListener.onVideoLoad();
                    }
                }
            });
        }
    }

    @Override
    public Object getOriginNativeAdData() {
        // Exposes the raw view, or null, for callers that need the third-party object.
        return expressAdView;
    }

    @Override
    public void destroy() {
        // Releases the wrapped view, but leaves the field set.
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }
}
