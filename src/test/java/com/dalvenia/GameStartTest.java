/*
 * Robolectric tests of start-up. They cover the Application starting the SDK and the ad plug-in,
 * the launcher opening the game screen and finishing, a fromPackage extra on first launch or on a
 * new intent reaching Unity, a first login whose guest is logged in again automatically after a
 * restart, and a toast when the app goes to the background. Each test begins with newProcess.
 * Checks rely on log tags and on the last message sent to Unity under a method name.
 */
package com.dalvenia;

import static com.dalvenia.GameTestSupport.getField;
import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastMessage;
import static com.dalvenia.GameTestSupport.logged;
import static com.dalvenia.GameTestSupport.newProcess;
import static com.dalvenia.GameTestSupport.setStatic;
import static com.dalvenia.GameTestSupport.startGameScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dalvenia.plugins.idsky.IdskyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The Application, the launcher, the first login and the background tip. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Before
    public void setUp() {
        newProcess();
    }

    @Test
    public void applicationStartsTheSdkAndTheAdPlugIn() {
        // The Application is built by hand, with attachBaseContext called before onCreate, the
        // same order the platform uses.
        BaiDuApplication app = new BaiDuApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();

        assertTrue(logged("MSLDSDK", "App.attachBaseContext"));
        assertTrue(logged("MSLDSDK", "App.onCreate"));
        assertTrue(logged("Other_20240626", "attachBaseContext"));
        assertTrue(logged("Other_20240626", "registerApplication"));
    }

    @Test
    public void launcherOpensTheGameScreenWhichStartsTheSdk() {
        // create is enough here: the launcher starts the game screen and finishes within onCreate.
        GameStartActivity launcher = Robolectric.buildActivity(GameStartActivity.class).create().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(IdsSinglePluginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // The launcher's started intent builds the game screen. setup brings it to resumed, and
        // idle(1000) lets initialisation finish before the checks.
        Robolectric.buildActivity(IdsSinglePluginActivity.class, next).setup();
        idle(1000);
        assertTrue(logged("Other_20240626", "applicationInit"));
        assertTrue(logged("MSLDSDK", "initSDK"));
        // The completion message carries an empty payload. lastMessage gives "" for a sent message
        // and null when nothing was sent, as the later null check shows.
        assertEquals("", lastMessage("OnSdkInitializeCompleted"));
    }

    @Test
    public void aSecondLauncherHandsItsIntentToTheSdkAndCloses() {
        // The first launcher's started intent is used up and the logs cleared, so only the second
        // launch's effects are checked.
        GameStartActivity first = Robolectric.buildActivity(GameStartActivity.class).create().get();
        shadowOf(first).getNextStartedActivity();
        ShadowLog.clear();

        Intent again = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open"));
        GameStartActivity second = Robolectric.buildActivity(GameStartActivity.class, again).create().get();

        assertTrue(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
        // The SDK's new-intent hook records the second launcher along with its data URI.
        assertTrue(ShadowLog.getLogsForTag("MSLDSDK").stream().anyMatch(item ->
                item.msg.startsWith("Act.onNewIntent GameStartActivity") && item.msg.contains("game://open")));
    }

    @Test
    public void launchFromTheVivoGameCentreTellsUnity() {
        // A launch with this fromPackage value makes the game screen send the login message once
        // it has started, and again after UserLogin(0).
        Intent fromVivo = new Intent().putExtra("fromPackage", "com.vivo.game");
        GameStartActivity launcher = Robolectric.buildActivity(GameStartActivity.class, fromVivo).create().get();
        assertTrue(launcher.isFinishing());

        IdsSinglePluginActivity game = Robolectric.buildActivity(
                IdsSinglePluginActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        idle(1000);
        assertEquals("", lastMessage("onVivoLogin"));

        ShadowLog.clear();
        game.UserLogin(0);
        idle(1000);
        assertEquals("told again once logged in", "", lastMessage("onVivoLogin"));
    }

    @Test
    public void onlyTheVivoPackageCountsAndTheGameScreenReadsItsNewIntent() {
        // A similar but different package name sends nothing, even after a pause and resume, so
        // the value must match exactly.
        GameStartActivity launcher = Robolectric.buildActivity(GameStartActivity.class,
                new Intent().putExtra("fromPackage", "com.vivo.gamecenter")).create().get();
        ActivityController<IdsSinglePluginActivity> game = Robolectric.buildActivity(
                IdsSinglePluginActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        idle(1000);
        game.pause().resume();
        assertNull(lastMessage("onVivoLogin"));

        // The game screen is single-task: a relaunch by the vivo game centre arrives as a new intent.
        game.newIntent(new Intent().putExtra("fromPackage", "com.vivo.game")).pause().resume();
        // The message is checked after the pause and resume that follow the new intent.
        assertEquals("", lastMessage("onVivoLogin"));
    }

    @Test
    public void firstLoginMakesAGuestAndTheNextStartLogsInByItself() {
        ActivityController<IdsSinglePluginActivity> game = startGameScreen();
        game.get().UserLogin(0);
        idle(1000);
        // The first login gives a non-empty player id and logs the account/login action.
        String playerId = lastMessage("OnUserLoginSuccess");
        assertFalse(playerId.isEmpty());
        assertTrue(logged("MSLDSDK", "action account/login"));
        game.pause().stop().destroy();

        // After the screen is destroyed and a fresh process starts, the same id returns through
        // account/autoLogin with no login action, so the guest is remembered across the restart.
        newProcess();
        game = startGameScreen();
        game.get().UserLogin(0);
        idle(1000);
        assertEquals(playerId, lastMessage("OnUserLoginSuccess"));
        assertTrue(logged("MSLDSDK", "action account/autoLogin"));
        assertFalse(logged("MSLDSDK", "action account/login"));
    }

    @Test
    public void backgroundTipWhenTheLastActivityStopsNotWhenSwitchingBetweenOwnOnes() {
        ActivityController<GameStartActivity> launcher = Robolectric.buildActivity(GameStartActivity.class).create();
        ActivityController<IdsSinglePluginActivity> game = startGameScreen();
        // Destroying the launcher while the game screen runs shows no toast.
        launcher.destroy();
        idle(100);
        assertEquals(0, ShadowToast.shownToastCount());

        game.pause().stop();
        idle(100);
        // Stopping the game screen, the last activity, shows a toast with the Application's
        // tostTips text, read through getField.
        assertEquals(getField(BaiDuApplication.class, null, "tostTips"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noBackgroundTipWhileAPurchaseIsOpen() {
        ActivityController<IdsSinglePluginActivity> game = startGameScreen();
        // With IdskyManager's hasPurchase set, stopping the last activity shows no toast.
        setStatic(IdskyManager.class, "hasPurchase", true);
        game.pause().stop();
        idle(100);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
