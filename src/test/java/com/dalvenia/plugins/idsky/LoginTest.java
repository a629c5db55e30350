/*
 * Checks the login chain of the game activity: the start-up message order, the replies Unity gets
 * after login, and how logout, channel routes and account deletion change the next login. logIn
 * calls UserLogin(0), waits, and returns the player id from the last OnUserLoginSuccess message.
 * Later tests compare ids across logins: a different id on the second login, together with a
 * logged account/login call, shows that the earlier account was forgotten.
 */
package com.dalvenia.plugins.idsky;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastMessage;
import static com.dalvenia.GameTestSupport.lastSdkCall;
import static com.dalvenia.GameTestSupport.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalvenia.GameTestSupport;
import com.dalvenia.IdsSinglePluginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** SDK start, login with its real-name, parental-panel and order-polling steps, logout and the account pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private IdsSinglePluginActivity game;

    @Before
    public void start() {
        GameTestSupport.newProcess();
        game = GameTestSupport.startGameScreen().get();
    }

    /**
     * Returns null when no OnUserLoginSuccess reply was seen, which the assertNotNull checks in
     * the tests rely on.
     */
    private String logIn() {
        game.UserLogin(0);
        idle(100);
        return lastMessage("OnUserLoginSuccess");
    }

    @Test
    public void loginRunsTheRealNameParentalPanelAndOrderPollingStepsForThePlayer() {
        List<String> start = unityMessages();
        // indexOf gives -1 for a missing message. If OnSdkInitializeCompleted is absent, the right
        // side is -1 and the check fails, so it also proves that initialization was announced.
        assertTrue(start.indexOf("IsMiniService()") < start.indexOf("OnSdkInitializeCompleted()"));
        assertNull("no channel SDK here", lastMessage("GetIsChannelLogin"));

        String player = logIn();

        assertNotNull(player);
        // Each follow-up step reports zeros in its own format: pipes for the real-name and
        // parental-panel replies, and a # for the remaining time.
        assertEquals("0|0", lastMessage("GetShiMingMessageCallBack"));
        assertEquals("0#0", lastMessage("OfficialGetRemianTimeCallBack"));
        assertEquals("0|0", lastMessage("showParentalControlPanel"));
        // Order polling and the push alias both use exactly the player id that Unity received.
        assertEquals("{playerId=" + player + "}", lastSdkCall("payment/startOrderPollin"));
        assertEquals("{alias=" + player + "}", lastSdkCall("jpushpush/setAlias"));
        assertTrue(IdskyManager.instance().isUserLoginSuccess());
    }

    @Test
    public void logoutStopsOrderPollingAndForgetsTheAccount() {
        String first = logIn();

        game.logout();
        idle(100);
        // stopOrderPollin is called with no argument, which the log shows as the string null.
        assertEquals("null", lastSdkCall("payment/stopOrderPollin"));

        // Clearing the log makes the account/login check below see only the second login.
        ShadowLog.clear();
        String second = logIn();
        assertNotNull("auto-login finds nothing, so account login runs", lastSdkCall("account/login"));
        assertNotEquals(first, second);
    }

    @Test
    public void ysdkLoginOutLogsOutThroughTheChannelRoute() {
        String first = logIn();

        game.YSDKLoginOut();
        idle(100);

        // YSDKLoginOut logs out through the channel proxy route, and the next login still yields a
        // new player.
        assertEquals("null", lastSdkCall("channelProxy/logout"));
        assertNotEquals(first, logIn());
    }

    @Test
    public void gotoChannelLoginAndPurchaseInChannelLoginFailShowAccountLoginAgain() {
        String player = logIn();

        ShadowLog.clear();
        game.GotoChannelLogin();
        idle(100);
        // With no channel SDK present, GotoChannelLogin falls back to account login and the same
        // player comes back.
        assertEquals("null", lastSdkCall("account/login"));
        assertEquals(player, lastMessage("OnUserLoginSuccess"));

        ShadowLog.clear();
        game.PurchaseInChannelLoginFail("gems_6", 6f, "Gems");
        // The flag is set synchronously by the call; the re-login it triggers runs during the idle
        // and clears it again.
        assertTrue(IdskyManager.instance().isPurchaseInChannelLoginFail);
        idle(100);
        assertEquals(player, lastMessage("OnUserLoginSuccess"));
        assertFalse("cleared by the new login", IdskyManager.instance().isPurchaseInChannelLoginFail);
    }

    @Test
    public void unity3dCallBackLoginSuccessStoresTheChannelBindButHasNoChannelAccountToFinishWith() {
        logIn();

        // Only the channel player-id list (not reached in this package) keeps an account for it;
        // IdskyManager says that without one the call hands null to loginSuccess.
        assertThrows(NullPointerException.class, game::Unity3dCallBackLoginSuccess);

        // The bind flag is written before the exception is thrown, so it stays set in shared
        // preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("sp_TR2_BIND", Context.MODE_PRIVATE)
                .getBoolean("channelLoginBindSucceed", false));
    }

    @Test
    public void deletedAccountIsGoneAtTheNextStartAndMoreGamesNeedsAChannel() {
        String deleted = logIn();
        game.DeleteAccount();
        game.MoreGames();
        idle(100);
        // DeleteAccount opens the deletion page. MoreGames reaches no channel route here because
        // there is no channel.
        assertEquals("null", lastSdkCall("deleteAccount/show"));
        assertNull(lastSdkCall("channelProxy/moreGame"));

        // A new process and a new screen model the next start. The deleted account is not
        // auto-logged in, so account login runs and yields another id.
        GameTestSupport.newProcess();
        game = GameTestSupport.startGameScreen().get();
        String next = logIn();
        assertNotNull("auto-login finds nothing, so account login runs", lastSdkCall("account/login"));
        assertNotEquals(deleted, next);
    }
}
