/*
 * Checks the static hooks of PelmetoUtilitiesActivity as UnityPlayerActivity drives them: the
 * window-focus switch that pauses and resumes the Unity player, verbose logging of lifecycle
 * calls, and the request and response codes kept from activity results. These settings are static
 * and would carry into the next test, so restoreDefaults puts them back after each one. Assertions
 * read Robolectric's log by tag: "Unity" for player pause and resume, "PelmetoUtilitiesActivity"
 * for the class's own messages.
 */
package com.pelmeto.imangiutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvenia.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PelmetoUtilitiesActivityTest {

    @After
    public void restoreDefaults() {
        PelmetoUtilitiesActivity.SetVerboseLogging(false);
        PelmetoUtilitiesActivity.SetEnableWindowFocusHack(false);
        PelmetoUtilitiesActivity.ResetRequestResponseCodes();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static List<String> pauseAndResume() {
        // Only the exact lines "player pause" and "player resume" are counted, in the order they
        // were logged.
        return logs("Unity").stream().filter(m -> m.equals("player pause") || m.equals("player resume"))
                .collect(Collectors.toList());
    }

    @Test
    public void windowFocusHackPausesAndResumesTheUnityPlayer() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Clearing the log drops the output from setup, so only the focus changes below are
        // counted.
        ShadowLog.clear();
        game.onWindowFocusChanged(false); // the hack is off by default
        PelmetoUtilitiesActivity.SetEnableWindowFocusHack(true);
        game.onWindowFocusChanged(false);
        game.onWindowFocusChanged(true);
        // The first false, sent while the switch was off, adds nothing; the second false gives the
        // pause and true gives the resume.
        assertEquals(List.of("player pause", "player resume"), pauseAndResume());
    }

    @Test
    public void focusHackWithoutAUnityPlayerViewOnlyLogs() {
        PelmetoUtilitiesActivity.SetEnableWindowFocusHack(true);
        PelmetoUtilitiesActivity.SetVerboseLogging(true);
        // A plain Activity has no UnityPlayer view, so the static handler, called directly, finds
        // nothing to pause.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        PelmetoUtilitiesActivity.onWindowFocusChanged(false);
        assertEquals(List.of(), pauseAndResume());
        // Verbose logging is on here, which is why the failure line is expected in the log.
        assertTrue(logs("PelmetoUtilitiesActivity").contains("onWindowFocusChanged: Failed to find UnityPlayer..."));
    }

    @Test
    public void verboseLoggingLogsTheHostLifecycle() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Passing true logs even while verbose logging is off. The pause made before verbose
        // logging is turned on adds nothing, so the expected list is exactly "forced" and then
        // "onResume".
        PelmetoUtilitiesActivity.LogMessage("forced", true);
        controller.pause();
        PelmetoUtilitiesActivity.SetVerboseLogging(true);
        controller.resume();
        assertEquals(List.of("forced", "onResume"), logs("PelmetoUtilitiesActivity"));
    }

    @Test
    public void keepsTheLatestActivityResultOfTheGameScreen() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        PelmetoUtilitiesActivity.SetVerboseLogging(true);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        // Request 7 is answered RESULT_OK and then request 8 RESULT_CANCELED (0). Only the last
        // result is expected to be kept, as the assertions and the log line "request 8 result 0
        // data null" show.
        game.startActivityForResult(pick, 7);
        // receiveResult delivers the result to the activity's onActivityResult, as if the started
        // activity had finished.
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, null);
        game.startActivityForResult(pick, 8);
        shadowOf(game).receiveResult(pick, Activity.RESULT_CANCELED, null);

        assertEquals(8, PelmetoUtilitiesActivity.RequestCode);
        assertEquals(Activity.RESULT_CANCELED, PelmetoUtilitiesActivity.ResponseCode);
        assertTrue(logs("PelmetoUtilitiesActivity")
                .contains("PelmetoFileSystem.ActivityResult request 8 result 0 data null"));
    }
}
