/*
 * Checks that both redeem paths, the SDK page and the code-only call, forward the SDK's failure
 * message to Unity unchanged. It also checks that the nearby search sends the given page with
 * fixed search settings and passes the result list back.
 */
package com.dalvenia.plugins.idsky;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastMessage;
import static com.dalvenia.GameTestSupport.lastSdkCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvenia.GameTestSupport;
import com.dalvenia.IdsSinglePluginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Redeem codes (with and without the SDK's page) and the nearby-players search. */
@RunWith(RobolectricTestRunner.class)
public class RedeemAndNearbyTest {
    /**
     * The failure text both redeem paths must forward unchanged.
     */
    private static final String NO_SERVER = "redeem code not checked: no redeem server in this package";
    private IdsSinglePluginActivity game;

    @Before
    public void start() {
        GameTestSupport.newProcess();
        game = GameTestSupport.startGameScreen().get();
    }

    @Test
    public void redeemFailuresReachUnityWithTheSdkMessage() {
        game.showRedeemView();
        idle(100);
        assertNotNull(lastSdkCall("redeemcode/showRedeemCode"));
        assertEquals(NO_SERVER, lastMessage("OnRedeemFail"));

        // Clearing the log keeps the second OnRedeemFail check from matching the first path's
        // reply.
        ShadowLog.clear();
        game.getRedeemResult("CODE-1");
        idle(100);
        assertEquals("{redeemCode=CODE-1}", lastSdkCall("redeemcode/nouiRedeemCode"));
        assertEquals(NO_SERVER, lastMessage("OnRedeemFail"));
    }

    @Test
    public void nearbySearchAsksForTheGivenPageAndSendsTheResult() {
        game.GetNearbyFriend(2);
        idle(100);

        String sent = lastSdkCall("lbs/searchNearby");
        // Only the page index comes from the caller; page size 20, radius 10 and descending sort
        // are fixed. An empty result reaches Unity as [].
        assertTrue(sent, sent.contains("pageIndex=2") && sent.contains("pageSize=20")
                && sent.contains("radius=10") && sent.contains("sort=desc"));
        assertEquals("[]", lastMessage("OnGetNearbyFriend"));
    }
}
