/*
 * Calls the game screen's system helpers and checks their effects through Robolectric's shadows:
 * the latest toast, the clipboard, posted notifications and the intents the activity tried to
 * start. Started intents come off a queue one at a time, so each nextStarted call matches one
 * helper call, and null means nothing was started. Most tests use the screen set up by setUp;
 * showExitWaitsForTheSdk builds one that has only been created.
 */
package com.dalvenia;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.newProcess;
import static com.dalvenia.GameTestSupport.startGameScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** The small system helpers the game calls on its screen. */
@RunWith(RobolectricTestRunner.class)
public class SystemHelpersTest {
    private IdsSinglePluginActivity activity;

    @Before
    public void setUp() {
        newProcess();
        activity = startGameScreen().get();
    }

    @Test
    public void toastClipboardDialerAndNotificationSettings() {
        activity.showToast("saved");
        activity.clipboardSet("invite-42");
        // A 10 ms idle runs anything those two calls posted to the main looper before the checks.
        idle(10);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.CallPhone("10086");
        // getNextStartedActivity removes the intent it returns, so the next call sees the one
        // after it.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        activity.useNotification();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The notification-settings intent must carry FLAG_ACTIVITY_NEW_TASK as well as the app's
        // package.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void subscribeMessageReplacesTheLastOne() {
        activity.sendSubscribeMsg(1, "Energy", "Your energy is full", new Date(0));
        activity.sendSubscribeMsg(2, "Gift", "A gift is waiting", new Date(0));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two calls with different first arguments still leave one notification, under id 1, that
        // shows the second call's text, so the first argument is not the notification id.
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Gift", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A gift is waiting", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void questionPageOpensInTheBrowserOnlyAfterLogin() {
        activity.show_Question("https://example.org/survey");
        // Before UserLogin no browser intent is started.
        assertNull(nextStarted());

        activity.UserLogin(0);
        // A second of idle lets the login answer arrive, after which the same call opens the page.
        idle(1000);
        activity.show_Question("https://example.org/survey");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/survey", browser.getDataString());
    }

    @Test
    public void openThirdApppStartsThatAppsLauncher() {
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        PackageInfo other = new PackageInfo();
        other.packageName = main.getPackageName();
        // The fake app must be installed and given an activity with a MAIN/LAUNCHER filter,
        // because a package's launch intent is found through that filter.
        shadowOf(activity.getPackageManager()).installPackage(other);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);

        activity.openThirdAppp("com.example.other");
        assertEquals(main, nextStarted().getComponent());
    }

    @Test
    public void openThirdApppStartsNothingForAnAppThatIsNotThere() {
        // An unknown package starts nothing and does not throw.
        activity.openThirdAppp("com.example.absent");
        assertNull(nextStarted());
    }

    @Test
    public void xiaomiDrawOpensTheGameCentrePage() {
        assertTrue(activity.canShowXiaomiDraw());
        activity.openXiaomiDraw("gift");
        assertEquals("migamecenter://opendlg/gift", nextStarted().getDataString());
    }

    @Test
    public void restartApplicationRelaunchesTheLauncherOnTop() {
        activity.restartApplication();
        Intent restart = nextStarted();
        assertEquals(GameStartActivity.class.getName(), restart.getComponent().getClassName());
        // Both CLEAR_TOP and NEW_TASK must be set on the relaunch intent.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void showExitClosesTheGameAndEndsTheProcess() {
        // triesToExit turns System.exit into an exception so the test JVM survives; the test then
        // checks that the activity finished and that this pid was killed.
        assertTrue(GameTestSupport.triesToExit(() -> activity.showExit("")));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void showExitWaitsForTheSdk() {
        // A second newProcess drops the static state the setUp screen left. This screen runs only
        // create with no idle, so no SDK answer has arrived and showExit must not exit.
        newProcess(); // a game screen whose SDK has not answered yet
        IdsSinglePluginActivity early = Robolectric.buildActivity(IdsSinglePluginActivity.class).create().get();
        assertFalse(GameTestSupport.triesToExit(() -> early.showExit("")));
        assertFalse(early.isFinishing());
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
