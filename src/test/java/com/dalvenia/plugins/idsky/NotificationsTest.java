/*
 * Feeds SDK notification codes through MSLDSDK.notifyForTest and checks what the game activity
 * sends to Unity and which SDK routes it calls. Setup logs in first, then clears the log and
 * Robolectric's killed-process record, so each test sees only what its own notifications cause.
 * triesToExit wraps notifications that may end the game and reports whether an exit was attempted.
 * Tests then confirm that the activity is finishing and, for the logout case, that the process was
 * killed.
 */
package com.dalvenia.plugins.idsky;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastMessage;
import static com.dalvenia.GameTestSupport.lastSdkCall;
import static com.dalvenia.GameTestSupport.triesToExit;
import static com.dalvenia.GameTestSupport.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Process;

import com.dalvenia.GameTestSupport;
import com.dalvenia.IdsSinglePluginActivity;
import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.plugin.login.bean.MSLDAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.HashMap;

/** The SDK's notifications (switch account, logout, real-name and minor limits) reach Unity. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private IdsSinglePluginActivity game;

    @Before
    public void start() {
        GameTestSupport.newProcess();
        // Without this reset, a kill recorded by an earlier test could satisfy the wasKilled
        // check.
        ShadowProcess.clearKilledProcesses();
        game = GameTestSupport.startGameScreen().get();
        game.UserLogin(0);
        idle(100);
        ShadowLog.clear();
    }

    /**
     * Every notification carries the message test and waits before returning, so callers can
     * assert straight after.
     */
    private static void notify(int code, Object data) {
        MSLDSDK.notifyForTest(code, "test", data);
        idle(100);
    }

    /**
     * Builds single-entry data maps; the handlers read keys such as logoutReason, limitReason and
     * limitStatus from maps of this shape.
     */
    private static HashMap<String, Object> map(String key, String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void switchedAccountPollsOrdersAndPaysAsTheNewPlayer() {
        MSLDAccount other = new MSLDAccount();
        other.playerId = "player-2";
        // Code 1 with an account switches the player: polling restarts for the new id,
        // CheckBinding receives it, and later purchases carry it.
        notify(1, other);

        assertEquals("{playerId=player-2}", lastSdkCall("payment/startOrderPollin"));
        assertEquals("player-2", lastMessage("CheckBinding"));
        game.purchaseProduct("order-1", "gems_6", 6, 6.0f, "Gems");
        assertTrue(lastSdkCall("PluginPay/showChargePage").contains("playerId=player-2"));
    }

    @Test
    public void logoutReasonOneShowsLoginAgainAndStopsPollingWhileNoReasonDoesNothing() {
        // Null data and a map without logoutReason must lead to no SDK call at all.
        notify(2, null);
        notify(2, map("other", "1"));
        assertTrue(GameTestSupport.sdkCalls().isEmpty());

        // logoutReason 1 reopens account login, stops polling and ends in a fresh login success.
        notify(2, map("logoutReason", "1"));

        assertEquals("null", lastSdkCall("account/login"));
        assertEquals("null", lastSdkCall("payment/stopOrderPollin"));
        assertTrue(unityMessages().stream().anyMatch(m -> m.startsWith("OnUserLoginSuccess(")));
    }

    @Test
    public void logoutReasonTwoClearsTheChannelBindAndExits() {
        // The flag is seeded so the test can see it cleared. The later read defaults to true, so
        // it passes only if false is stored; a removed key would fail.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_TR2_BIND", Context.MODE_PRIVATE).edit()
                .putBoolean("channelLoginBindSucceed", true).commit();

        assertTrue(triesToExit(() -> notify(2, map("logoutReason", "2"))));

        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("sp_TR2_BIND", Context.MODE_PRIVATE)
                .getBoolean("channelLoginBindSucceed", true));
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void playTimeLimitCodesSendTheReasonWithAFixedRemainingTime() {
        // Code 4 sends a fixed remaining time of 0#1 first and then the reason, with no other
        // Unity message in between.
        notify(4, map("limitReason", "R"));
        assertEquals(Arrays.asList("OfficialGetRemianTimeCallBack(0#1)", "GetShiMingTypeCallBack(4#R)"), unityMessages());

        notify(5, null);
        // Null data leaves the reason empty after the #.
        assertEquals("5#", lastMessage("GetShiMingTypeCallBack"));
        assertNull("the time is not asked for", lastSdkCall("policy/checkTime"));
    }

    @Test
    public void payLimitAndCurfewCodesAskTheRemainingTimeAndSendTheReason() {
        // Codes 6, 7 and 11 each ask policy/checkTime. The log is cleared for each code, so every
        // assertion reads that code's own replies.
        for (int code : new int[] {6, 7, 11}) {
            ShadowLog.clear();
            notify(code, map("limitReason", "R" + code));
            assertEquals(code + "#R" + code, lastMessage("GetShiMingTypeCallBack"));
            assertEquals("null", lastSdkCall("policy/checkTime"));
            assertEquals("0#0", lastMessage("OfficialGetRemianTimeCallBack"));
        }
    }

    @Test
    public void accountInfoChangeReadsTheRealNameStateAgain() {
        notify(8, null);

        assertEquals("0|0", lastMessage("GetShiMingMessageCallBack"));
        assertNull("not verified, so the dialog stays", lastMessage("CloseRealNameVerification"));
    }

    @Test
    public void guardianCodesSendTheirReason() {
        for (int code : new int[] {16, 17, 18, 19}) {
            notify(code, map("limitReason", "R" + code));
            assertEquals(code + "#R" + code, lastMessage("GetShiMingTypeCallBack"));
        }
        // A map without limitReason sends the reason as the text null.
        notify(16, new HashMap<String, Object>());
        assertEquals("16#null", lastMessage("GetShiMingTypeCallBack"));
    }

    @Test
    public void realPersonCheckRunsWithTheNotifiedLimitStatus() {
        notify(14, new HashMap<String, Object>());
        // Code 14 starts the three-factor check only when limitStatus is present.
        assertNull("no limitStatus, no check", lastSdkCall("policy/startThreeFactors"));

        assertTrue(triesToExit(() -> notify(14, map("limitStatus", "1"))));
        assertEquals("null", lastSdkCall("policy/startThreeFactors"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void guardianAuthorizationFailingUnderAHardLimitExitsTheGame() {
        // With limitStatus 2 the authorization route is still called, but no exit is attempted;
        // only status 1 ends the game.
        assertFalse(triesToExit(() -> notify(15, map("limitStatus", "2"))));
        assertEquals("null", lastSdkCall("policy/guardianAuthorization"));

        assertTrue(triesToExit(() -> notify(15, map("limitStatus", "1"))));
        assertTrue(game.isFinishing());
    }
}
