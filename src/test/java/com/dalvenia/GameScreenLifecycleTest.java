/*
 * Robolectric tests that drive the game screen through its ActivityController and check the
 * effects. These cover messages to Unity and the log lines of the player, the SDK and the ad
 * plug-in on pause and resume, a progress dialog that survives pauses until hidden, Back key
 * handling, the splash view and display queries. idle runs posted main-thread work before each
 * check. Logs are cleared after start-up so that only each test's own events are seen.
 */
package com.dalvenia;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.logged;
import static com.dalvenia.GameTestSupport.newProcess;
import static com.dalvenia.GameTestSupport.startGameScreen;
import static com.dalvenia.GameTestSupport.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalvenia.plugins.idsky.IdskyManager;
import com.ids.dalvenia01.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLog;

/** The game screen's lifecycle, progress dialog, Back key, splash view and display queries. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenLifecycleTest {
    private ActivityController<IdsSinglePluginActivity> game;
    private IdsSinglePluginActivity activity;

    @Before
    public void setUp() {
        newProcess();
        game = startGameScreen();
        activity = game.get();
        // Without clearing, start-up log lines could satisfy the logged checks below.
        ShadowLog.clear();
    }

    @Test
    public void pauseAndResumeReachUnityTheSdkAndTheAdPlugIn() {
        // A single pause must reach Unity's message, the player, the SDK hook and the ad plug-in's
        // tag; resume is checked the same way.
        game.pause();
        assertTrue(unityMessages().contains("onPause()"));
        assertTrue(logged("Unity", "player pause"));
        assertTrue(logged("MSLDSDK", "Act.onPause IdsSinglePluginActivity"));
        assertTrue(logged("Other_20240626", "onPause"));

        game.resume();
        assertTrue(unityMessages().contains("onResume()"));
        assertTrue(logged("Unity", "player resume"));
        assertTrue(logged("MSLDSDK", "Act.onResume IdsSinglePluginActivity"));
        assertTrue(logged("Other_20240626", "onResume"));
    }

    @Test
    public void progressDialogComesBackAfterAPauseUntilHidden() {
        activity.showProgressDialog("Loading", "please wait");
        // idle lets posted main-thread work run before the dialog is checked.
        idle(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // While the dialog is requested it is dismissed on pause and shown again on resume. After
        // hideProgressDialog, a pause and resume must not bring it back.
        game.pause();
        idle(10);
        assertFalse(dialog.isShowing());
        game.resume();
        idle(10);
        assertTrue(dialog.isShowing());

        activity.hideProgressDialog();
        idle(10);
        assertFalse(dialog.isShowing());
        game.pause().resume();
        idle(10);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSecondProgressDialogLeavesNoFirstOneShowing() {
        // A second show before any hide must not leave the first dialog open once a single hide
        // runs.
        activity.showProgressDialog("Loading", "one");
        idle(10);
        Dialog first = ShadowDialog.getLatestDialog();
        activity.showProgressDialog("Loading", "two");
        activity.hideProgressDialog();
        idle(10);
        assertFalse(first.isShowing());
    }

    @Test
    public void backKeyIsConsumedUnlessItClosesTheFloatMenu() {
        // Back is normally consumed (true). With IdskyManager's isShowFloatMenu set, it returns
        // false.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        IdskyManager.instance().isShowFloatMenu = true;
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void splashCoversThePlayerUntilHidden() {
        // The splash is added as the player's last child, so its index equals the old child count,
        // and its background is the imangisplash drawable.
        int children = activity.mUnityPlayer.getChildCount();
        activity.ShowSplash();
        assertEquals(children + 1, activity.mUnityPlayer.getChildCount());
        ImageView splash = (ImageView) activity.mUnityPlayer.getChildAt(children);
        assertEquals(R.drawable.imangisplash, shadowOf(splash.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, splash.getVisibility());

        // The hide takes effect only after idle, and the same view is set GONE rather than
        // removed.
        activity.HideSpalsh();
        idle(10);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void oppoXDevcieFollowsTheDeviceFeature() {
        // The result follows only whether the named system feature is declared.
        assertFalse(activity.oppoXDevcie());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(activity.oppoXDevcie());
    }

    @Test
    public void refreshRateIsTheHighestSupportedRoundedToWhole() {
        // The two modes are 59.94 Hz and 89.9 Hz; the highest, 89.9, rounds to 90.
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
                new Display.Mode(1, 1920, 1080, 59.94f), new Display.Mode(2, 1920, 1080, 89.9f));
        assertEquals(90, activity.GetRefreshRate());
    }
}
