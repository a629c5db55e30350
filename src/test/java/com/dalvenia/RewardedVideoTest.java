/*
 * Drives rewarded video through the game screen into Other, then reads the results back as
 * OnVideoResult messages to Unity and as "loadAd" lines under the TBVivaAd tag. The ad's listener
 * is reached by reflection, first Other.rewardVideoAd and then its listener field, so tests can
 * inject load, reward and play outcomes directly. setUp clears the log after start-up, so only a
 * test's own messages are counted. The insert and native tests check only the lines Other logs
 * under its tag.
 */
package com.dalvenia;

import static com.dalvenia.GameTestSupport.getField;
import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastMessage;
import static com.dalvenia.GameTestSupport.logged;
import static com.dalvenia.GameTestSupport.newProcess;
import static com.dalvenia.GameTestSupport.startGameScreen;
import static com.dalvenia.GameTestSupport.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View.MeasureSpec;

import com.dalvenia.others.Other;
import com.dalvenia.others.OtherADViewGroup;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.models.AdInfo;
import com.renberix.sdk.reward.TBVivaReward;
import com.renberix.sdk.reward.TBVivaRewardInfo;
import com.renberix.sdk.reward.TBVivaRewardListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Rewarded video through Other, and the insert and native ad calls that reach it by reflection. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    /**
     * Log tag under which Other records the insert and native calls.
     */
    private static final String OTHER = "Other_20240626";
    /**
     * A finished load reports the ad's placement rather than the block id the game passed in,
     * while show results carry the block id.
     */
    private static final String LOADED = "rewardVideoAdDidLoad|YOUR_PLACEMENT_ID";
    private IdsSinglePluginActivity activity;

    @Before
    public void setUp() {
        newProcess();
        activity = startGameScreen().get();
        // Start-up lines are dropped so the loadAd counts below start at zero.
        ShadowLog.clear();
    }

    @Test
    public void aShownVideoRewardsTheGameAndTheNextOneLoads() {
        activity.initVideo("player1");
        activity.preloadVideo("block1");
        idle(200);
        assertEquals(LOADED, lastMessage("OnVideoResult"));
        assertTrue(activity.canShowVideo("block1"));

        // Clearing here lets the next assertion list exactly the messages that showVideo caused.
        ShadowLog.clear();
        activity.showVideo("block1");
        idle(200);
        // The expected order is reward, close, then a fresh load, so a shown ad starts the next
        // load by itself.
        assertEquals(Arrays.asList("OnVideoResult(rewardVideoAd|block1)", "OnVideoResult(rewardVideoAdDidClose|block1)",
                "OnVideoResult(" + LOADED + ")"), unityMessages());
    }

    @Test
    public void nothingBeforeInitVideo() {
        assertFalse(activity.canShowVideo("block1"));
        activity.preloadVideo("block1");
        activity.showVideo("block1");
        idle(200);
        // Without initVideo none of the calls reach an ad, so there is no result message and no
        // load.
        assertNull(lastMessage("OnVideoResult"));
        assertFalse(logged("TBVivaAd", "loadAd"));
    }

    @Test
    public void canShowVideoLoadsAnAdWhenNoneIsReady() {
        activity.initVideo("player1");
        // canShowVideo answers false when no ad is ready but starts a load, which the 200 ms idle
        // lets complete.
        assertFalse(activity.canShowVideo("block1"));
        idle(200);
        assertEquals(LOADED, lastMessage("OnVideoResult"));
        assertTrue(activity.canShowVideo("block1"));
    }

    @Test
    public void preloadIsHeldBackUntilAnAdPlaysOrALoadFails() {
        activity.initVideo("player1");
        activity.preloadVideo("block1");
        // Preloads while a load is pending or an ad is ready are ignored: three calls, one of them
        // after the load finished, log a single loadAd.
        activity.preloadVideo("block1");
        idle(200);
        activity.preloadVideo("block1");
        idle(200);
        assertEquals(1, ShadowLog.getLogsForTag("TBVivaAd").stream().filter(l -> l.msg.startsWith("loadAd")).count());

        // Injecting a load error releases the hold, so the next preload logs a second loadAd.
        listener().onVideoAdLoadError(new TBVivaError(1, "no fill"), "YOUR_PLACEMENT_ID");
        assertEquals("rewardVideoAdDidLoadFailed|YOUR_PLACEMENT_ID", lastMessage("OnVideoResult"));
        activity.preloadVideo("block1");
        idle(200);
        assertEquals(2, ShadowLog.getLogsForTag("TBVivaAd").stream().filter(l -> l.msg.startsWith("loadAd")).count());
    }

    @Test
    public void aDeniedRewardOrAPlayErrorIsAFailure() {
        activity.initVideo("player1");
        activity.showVideo("block2");
        // A denied reward is reported as failed for the block last passed to showVideo, here
        // block2.
        listener().onVideoRewarded(new AdInfo("YOUR_PLACEMENT_ID"), new TBVivaRewardInfo(false));
        assertEquals("failed|block2", lastMessage("OnVideoResult"));

        ShadowLog.clear();
        // A play error gives the same failed message; the log was cleared first, so lastMessage
        // can only see the new one.
        listener().onVideoAdPlayError(new TBVivaError(2, "broken"), "YOUR_PLACEMENT_ID");
        assertEquals("failed|block2", lastMessage("OnVideoResult"));
    }

    @Test
    public void insertAndNativeCallsReachOther() {
        activity.preloadInset("insert1");
        activity.showInsert("insert1");
        assertFalse(activity.canShowInsert("insert1"));
        assertTrue(activity.IsNativeAdVersionTwo());
        activity.GetNativeAdInfo("native1");
        activity.PreloadNativeAd2("native1");
        assertFalse(activity.IsReadyNativeAd2("native1"));
        activity.OnNativeClose("native1");

        // Each call is shown to have reached Other by its log line ending in the block id.
        assertTrue(logged(OTHER, "PreloadInset:insert1"));
        assertTrue(logged(OTHER, "showInsert 1.0:insert1"));
        assertTrue(logged(OTHER, "GetNativeAdInfo other:native1"));
        assertTrue(logged(OTHER, "PreloadNativeAd:native1"));
        assertTrue(logged(OTHER, "OnNativeClose 1111111111111.0:native1"));
    }

    @Test
    public void nativeAdTwoGetsA16To9HeightFrom97PercentOfTheWidth() {
        activity.ShowNativeAd2("native2", 10, 20, 1000, 300);
        // 97% of width 1000 is 970, and 970 × 9 / 16 = 545.625 is logged as 545, so the height is
        // cut down, not rounded; the height argument 300 plays no part.
        assertTrue(logged("other", "offset blockId:native2 /x:10 y:20 width:970 height:545"));
        assertTrue(logged(OTHER, "OnNativeShow 1.0:native2"));
    }

    @Test
    public void theNativeAdContainerCanBeMeasured() {
        OtherADViewGroup container = new OtherADViewGroup(activity);
        // Exact specs check that the container measures without error and keeps the exact width it
        // is given.
        container.measure(MeasureSpec.makeMeasureSpec(640, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(360, MeasureSpec.EXACTLY));
        assertEquals(640, container.getMeasuredWidth());
    }

    /**
     * newProcess clears rewardVideoAd, so initVideo must have run first; with no ad, reading the
     * instance field listener from null fails.
     */
    private static TBVivaRewardListener listener() {
        TBVivaReward ad = (TBVivaReward) getField(Other.class, null, "rewardVideoAd");
        return (TBVivaRewardListener) getField(TBVivaReward.class, ad, "listener");
    }
}
